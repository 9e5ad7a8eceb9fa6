package com.dravorio.PicTwoWord.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class Utility {
    /** Creates the named folder in the external cache dir; true when it exists afterwards. */
    public static boolean CreateDirIfNotExists(Context context, String name) {
        File dir = new File(context.getExternalCacheDir(), name);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
