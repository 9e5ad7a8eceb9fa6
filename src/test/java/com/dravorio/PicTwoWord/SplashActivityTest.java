package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dravorio.PicTwoWord.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
