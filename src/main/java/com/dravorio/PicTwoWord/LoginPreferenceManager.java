package com.dravorio.PicTwoWord;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store for progress, leaderboard and player data. SaveIntgData and SaveIntgerData are
 * the same write under the two names the callers use; GetIntData reads what either wrote.
 */
public class LoginPreferenceManager {
    private static final String PREF_NAME = "login_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void SaveStringData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** Returns null when the key was never saved. */
    public static String GetStringData(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void SaveIntgData(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void SaveIntgerData(Context context, String key, int value) {
        SaveIntgData(context, key, value);
    }

    /** Returns 0 when the key was never saved. */
    public static int GetIntData(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
