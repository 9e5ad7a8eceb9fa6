package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.dravorio.PicTwoWord.model.ItemData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import leaderboard.LeaderboardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    static HashMap<Integer, ItemData> board() {
        return new Gson().fromJson(LoginPreferenceManager.GetStringData(app(), "static_board"),
                new TypeToken<HashMap<Integer, ItemData>>() {
                }.getType());
    }

    static ItemData row(String name) {
        HashMap<Integer, ItemData> board = board();
        if (board != null) {
            for (ItemData item : board.values()) {
                if (item.lb_username.equals(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Test
    public void registeredNameIsSavedAndTheNextLaunchFetchesIt() throws Exception {
        LeaderboardServer.start();
        final String name = "zoe" + System.nanoTime();
        final Activity_Enter_UserName screen = Robolectric.buildActivity(Activity_Enter_UserName.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText(name);
        screen.findViewById(R.id.button_submit).performClick();
        AppDriver.waitFor(screen::isFinishing, 30000);
        assertEquals(name, LoginPreferenceManager.GetStringData(app(), "lb_user_Name"));
        assertNotNull(LoginPreferenceManager.GetStringData(app(), "token"));

        AppDriver.launch();
        AppDriver.waitFor(() -> row(name) != null, 30000);
        assertEquals(LoginPreferenceManager.GetStringData(app(), "uniq_user_id"), row(name).lb_auto_id);
    }

    @Test
    public void emptyNameIsRefused() {
        Activity_Enter_UserName screen = Robolectric.buildActivity(Activity_Enter_UserName.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText("   ");
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(LoginPreferenceManager.GetStringData(app(), "lb_user_Name"));
    }
}
