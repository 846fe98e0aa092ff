package com.fenrivio.lgac.lgairconditionersremotecontrol.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class TinyDB {

    private SharedPreferences preferences;
    private String lastImagePath = "";

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Items are split on the same separator putListString joins with. An item containing that
     * separator comes back as several items.
     */
    public ArrayList<String> getListString(String key) {
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    public ArrayList<SaveRemoteModel> getAdListObject_SaveModel(String key) {
        Gson gson = new Gson();

        ArrayList<String> objStrings = getListString(key);
        ArrayList<SaveRemoteModel> adModels = new ArrayList<SaveRemoteModel>();

        // Each piece is parsed on its own as one SaveRemoteModel, in stored order.
        for (String jObjString : objStrings) {
            SaveRemoteModel adModel = gson.fromJson(jObjString, SaveRemoteModel.class);
            adModels.add(adModel);
        }
        return adModels;
    }


    public void putAdListObject(String key, ArrayList<SaveRemoteModel> adModelArrayList) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> adModelStrings = new ArrayList<String>();
        for (SaveRemoteModel adModel : adModelArrayList) {
            adModelStrings.add(gson.toJson(adModel));
        }

        // The whole list replaces whatever was stored under the key.
        putListString(key, adModelStrings);
    }

    public void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        // apply() writes to disk in the background, but reads through this preferences object see
        // the new value right away.
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    /**
     * A null key throws here, before any value is written.
     */
    public void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }


}
