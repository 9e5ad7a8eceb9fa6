package com.dravorio.PicTwoWord;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

/**
 * The application. Its sound calls play the raw resource of the given name unless the player
 * turned sound off in SettingActivity ("sound_off" is 1).
 */
public class App extends Application {
    private static MediaPlayer mediaPlayer;

    public static void play_click(String name, Context context) {
        play(name, context);
    }

    public static void play_no(String name, Context context) {
        play(name, context);
    }

    public static void play_applause(String name, Context context) {
        play(name, context);
    }

    private static void play(String name, Context context) {
        if (LoginPreferenceManager.GetIntData(context, "sound_off") == 1) {
            return;
        }
        stop();
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        mediaPlayer = MediaPlayer.create(context, id);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
