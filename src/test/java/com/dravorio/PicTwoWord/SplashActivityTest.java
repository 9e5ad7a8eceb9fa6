package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dravorio.PicTwoWord.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import leaderboard.LeaderboardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstLaunchSeedsProgressAndPicturesThenOpensHome_secondKeepsProgress() throws Exception {
        Intent next = AppDriver.launch();

        HashMap<String, Integer> map = new Gson().fromJson(LoginPreferenceManager.GetStringData(app(), "level"),
                new TypeToken<HashMap<String, Integer>>() {
                }.getType());
        assertEquals(531, map.size());
        assertEquals(Integer.valueOf(0), map.get("level530"));
        assertEquals("[\"1\"]", PrefUtils.getLevel(app()));
        assertEquals(30, PrefUtils.getCoins(app()));
        assertEquals("1", app().getSharedPreferences("game_preferences", Context.MODE_PRIVATE).getString("page_number", null));
        List<String> answers = new Gson().fromJson(PrefUtils.getSolution(app()), new TypeToken<List<String>>() {
        }.getType());
        assertEquals(530, answers.size());
        // entries 168 and 217 of the table are the same encoded string
        assertEquals(answers.get(167), answers.get(216));
        File folder = new File(app().getExternalCacheDir(), ".FourPicOneWord");
        for (int i = 1; i <= 530; i++) {
            assertTrue("level" + i, new File(folder, "level" + i + "_1.png").length() > 0);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // progress made since is kept by the next launch
        PrefUtils.setLevel(app(), "[\"1\",\"2\"]");
        PrefUtils.setCoins(app(), 12);
        AppDriver.launch();
        assertEquals("[\"1\",\"2\"]", PrefUtils.getLevel(app()));
        assertEquals(12, PrefUtils.getCoins(app()));
    }

    @Test
    public void aDeniedStoragePermissionStillOpensHome() throws Exception {
        LeaderboardServer.start();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the permission dialog's intent comes first
        shadowOf(splash).getNextStartedActivity();
        AppDriver.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 60000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
