package com.fenrivio.lgac.lgairconditionersremotecontrol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the remote data (bundled brand files, downloaded brand files, saved remotes), converts
 * Pronto codes and restarts the app.
 */
public class Share {

    public static int indexvalue;

    /** Brand file bundled in assets: folder + name + ".txt", a JSON array of remotes. */
    public static JSONArray getJSONObjectFromFile(Context context, String name, String folder) throws IOException, JSONException {
        return new JSONArray(read(context.getAssets().open(folder + name + ".txt")));
    }

    /** Brand file unpacked in app storage: Remotes/Unzip/folder/file, same shape as the assets. */
    public static JSONArray getJSONObjectFromFileStorage(Context context, String file, String folder) throws IOException, JSONException {
        return new JSONArray(read(new FileInputStream(context.getExternalFilesDir(null) + "/Remotes/Unzip/" + folder + file)));
    }

    /** Saved remote: Favourites/file holds one code map. */
    public static JSONObject getRemote(Context context, String file) throws IOException, JSONException {
        return new JSONObject(read(new FileInputStream(context.getFilesDir() + "/Favourites/" + file)));
    }

    /**
     * "0000 006D 0022 0002 0157 00AC ..." becomes "38030,343,172,...": the carrier in Hz, then the
     * once and repeat burst pairs in carrier cycles.
     */
    public static String convertProntoHexStringToIntString(String code) {
        String[] words = code.trim().split("\\s+");
        int frequency = (int) Math.round(1000000 / (Integer.parseInt(words[1], 16) * 0.241246));
        int pairs = Integer.parseInt(words[2], 16) + Integer.parseInt(words[3], 16);
        StringBuilder builder = new StringBuilder().append(frequency);
        for (int i = 4; i < 4 + 2 * pairs; i++) {
            builder.append(',').append(Integer.parseInt(words[i], 16));
        }
        return builder.toString();
    }

    public static void RestartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
