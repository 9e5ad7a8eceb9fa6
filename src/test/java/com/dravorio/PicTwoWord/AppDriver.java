package com.dravorio.PicTwoWord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import leaderboard.LeaderboardServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: runs the app's first launch as a player would, and waits on the main looper. */
public class AppDriver {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper (and with it the app's handlers and loopj replies) run until done. */
    public static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Starts the leaderboard stand-in, launches SplashActivity with the permissions granted, waits
     * until it opens the next screen and returns that screen's intent.
     */
    public static Intent launch() throws Exception {
        LeaderboardServer.start();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> LoginPreferenceManager.GetIntData(splash, "one_time_add") == 1
                && shadowOf(splash).peekNextStartedActivity() != null, 120000);
        return shadowOf(splash).getNextStartedActivity();
    }
}
