/*
 * Keeps the game's progress in its own preference file, separate from LoginPreferenceManager's.
 * Strings go through get and set, while coins and the rated flag use typed reads with defaults.
 */
package com.dravorio.PicTwoWord.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Game state: the unlocked levels and all levels (JSON lists of level numbers), the answers
 * (JSON list, one per level), coins, the question page and whether the app was rated.
 */
public class PrefUtils {
    private static final String PREF_NAME = "game_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing string keys read as "", not null, so JSON callers parse an empty string.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored when the call returns.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getLevel(Context context) {
        return get(context, "unlocked_levels");
    }

    public static void setLevel(Context context, String levels) {
        set(context, "unlocked_levels", levels);
    }

    public static String getTotalLevels(Context context) {
        return get(context, "total_levels");
    }

    public static void setTotalLevels(Context context, String levels) {
        set(context, "total_levels", levels);
    }

    public static String getSolution(Context context) {
        return get(context, "solutions");
    }

    public static void setSolution(Context context, String solutions) {
        set(context, "solutions", solutions);
    }

    /**
     * Write only: nothing here reads page_number back.
     */
    public static void setPageNumber(Context context, String page) {
        set(context, "page_number", page);
    }

    public static int getCoins(Context context) {
        // 0 coins before the first save.
        return prefs(context).getInt("coins", 0);
    }

    public static void setCoins(Context context, int coins) {
        prefs(context).edit().putInt("coins", coins).commit();
    }

    public static boolean isRated(Context context) {
        // False until markRated stores true.
        return prefs(context).getBoolean("rated", false);
    }

    /**
     * Takes a boolean, so passing false clears the flag again.
     */
    public static void markRated(Context context, boolean rated) {
        prefs(context).edit().putBoolean("rated", rated).commit();
    }
}
