/*
 * Saves lists in the app's default SharedPreferences as one string per key, joining the elements
 * with a fixed separator. Lists of remotes pass through Gson, so each SaveRemoteModel becomes one
 * JSON element. Reading reverses the steps: split the stored string, then parse each piece.
 * addSavedRemote combines a read and a write to add a remote under SAVED_REMOTES unless its file
 * is already there.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.Model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class TinyDB {

    /** The key of the saved remotes' list. */
    public static final String SAVED_REMOTES = "saved_remotes";

    private SharedPreferences preferences;
    private String lastImagePath = "";

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public ArrayList<String> getListString(String key) {
        // A missing key gives "", and TextUtils.split returns an empty array for empty text, so an
        // unsaved list reads as empty. No element may contain the separator, or it comes back
        // split into several elements.
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    public ArrayList<SaveRemoteModel> getAdListObject_SaveModel(String key) {
        Gson gson = new Gson();

        ArrayList<String> remoteStrings = getListString(key);
        ArrayList<SaveRemoteModel> remotes = new ArrayList<SaveRemoteModel>();

        for (String remoteString : remoteStrings) {
            // Each element must be one JSON object. Any field whose key is absent from the element
            // stays null or 0.
            SaveRemoteModel remote = gson.fromJson(remoteString, SaveRemoteModel.class);
            remotes.add(remote);
        }
        return remotes;
    }


    public void putAdListObject(String key, ArrayList<SaveRemoteModel> remotes) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> remoteStrings = new ArrayList<String>();
        for (SaveRemoteModel remote : remotes) {
            remoteStrings.add(gson.toJson(remote));
        }

        putListString(key, remoteStrings);
    }

    public void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // getListString call right after this one already sees the new list.
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    public void checkForNullKey(String key) {
        if (key == null) {
            // The check runs before any editor is opened, so a null key fails without writing
            // anything.
            throw new NullPointerException();
        }
    }

    /**
     * Adds the remote that PairedActivity has just saved and opened (its extras name it) to the
     * saved remotes, unless its file is listed already. saveRemoteModels is refilled with the list.
     */
    public void addSavedRemote(ArrayList<SaveRemoteModel> saveRemoteModels, Intent intent, String catagory_name) {
        // The caller's list is refilled from storage even when nothing is added. Afterwards it
        // matches what preferences hold on both return paths.
        saveRemoteModels.clear();
        saveRemoteModels.addAll(getAdListObject_SaveModel(SAVED_REMOTES));
        String filename = intent.getStringExtra("file");
        for (SaveRemoteModel saveRemoteModel : saveRemoteModels) {
            // Duplicates are judged by filename alone. For example, a stored entry with file "x"
            // blocks a second save of "x" even when the company or name differs.
            if (saveRemoteModel.getFilename().equals(filename)) {
                return;
            }
        }
        SaveRemoteModel saveRemoteModel = new SaveRemoteModel();
        saveRemoteModel.setMain_name(intent.getStringExtra("Company"));
        saveRemoteModel.setCompany_name(intent.getStringExtra("remote_name"));
        saveRemoteModel.setFilename(filename);
        saveRemoteModel.setIndex(intent.getIntExtra("index", 0));
        saveRemoteModel.setCatagory_name(catagory_name);
        saveRemoteModels.add(saveRemoteModel);
        // The whole list is serialized and stored again, replacing the previous string rather than
        // appending to it.
        putAdListObject(SAVED_REMOTES, saveRemoteModels);
    }
}
