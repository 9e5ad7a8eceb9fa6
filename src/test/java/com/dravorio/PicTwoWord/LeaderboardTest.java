/*
 * Robolectric tests of the leaderboard paths: registering a name, being asked for one at level 2,
 * refreshing the board and posting a level, and the board screen that opens at level 29. Tests
 * start the leaderboard server and drive real activities. They read results back from stored
 * preferences, or from the server over HTTP. The helpers board, row, call and serverLevel do those
 * reads, and tenthLevelOpensTheBoard holds the steps shared by the two board tests.
 */
package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravorio.PicTwoWord.model.ItemData;
import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;
import com.dravorio.PicTwoWord.ui.levels.LevelActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import leaderboard.LeaderboardServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * Parses the stored "static_board" JSON into keyed rows; null when nothing is stored.
     */
    static HashMap<Integer, ItemData> board() {
        return new Gson().fromJson(LoginPreferenceManager.GetStringData(app(), "static_board"),
                new TypeToken<HashMap<Integer, ItemData>>() {
                }.getType());
    }

    /**
     * Finds a stored row by exact user name, or null when there is no board or no match.
     */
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

    /** Calls the leaderboard stand-in directly, as another player's app would. */
    static JSONObject call(String call, String form) throws Exception {
        // Posts a form body to the named API call, prefixed with the same package_name field the
        // app sends, and parses the reply as JSON.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://leaderboard.example/leaderboard/Api_leaderboard/" + call).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("package_name=com.dravorio.PicTwoWord&" + form).getBytes("UTF-8"));
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
    }

    static String serverLevel(String name) throws Exception {
        // Reads the list under "leaderboar_info" and returns the named player's lb_level, or null
        // if the name is absent.
        JSONArray rows = call("get_leaderboard_user_list", "").getJSONArray("leaderboar_info");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("lb_username").equals(name)) {
                return rows.getJSONObject(i).getString("lb_level");
            }
        }
        return null;
    }

    @Test
    public void registeredNameIsSavedAndTheNextLaunchFetchesIt() throws Exception {
        LeaderboardServer.start();
        // nanoTime makes the name unique, so repeated runs against the same server don't find an
        // older registration.
        final String name = "zoe" + System.nanoTime();
        final Activity_Enter_UserName screen = Robolectric.buildActivity(Activity_Enter_UserName.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText(name);
        screen.findViewById(R.id.button_submit).performClick();
        // Waits for the success callback's finish; a failure would leave the screen open and time
        // out.
        AppDriver.waitFor(screen::isFinishing, 30000);
        assertEquals(name, LoginPreferenceManager.GetStringData(app(), "lb_user_Name"));
        assertNotNull(LoginPreferenceManager.GetStringData(app(), "token"));

        // The next launch should fetch a board containing this name, and that row's lb_auto_id
        // must equal the id saved at registration.
        AppDriver.launch();
        AppDriver.waitFor(() -> row(name) != null, 30000);
        assertEquals(LoginPreferenceManager.GetStringData(app(), "uniq_user_id"), row(name).lb_auto_id);
    }

    @Test
    public void levelTwoAsksForTheName() throws Exception {
        AppDriver.launch();
        PuzzleTest.open(2);
        // Checks that the next activity started through the application is the name screen.
        assertEquals(Activity_Enter_UserName.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boardIsRefreshedAtCurrentLevelFourAndLevelThreeIsPosted() throws Exception {
        AppDriver.launch();
        final String other = "ref" + System.nanoTime();
        // Registers a second player directly on the server, so the refresh brings in a row the app
        // never wrote itself.
        call("add_user", "username=" + other);
        LoginPreferenceManager.SaveIntgData(app(), "current_level", 4);
        PuzzleTest.open(4);
        // Opening level 4 with current_level 4 refreshes the board; the wait ends once the other
        // player's row lands in "static_board".
        AppDriver.waitFor(() -> row(other) != null, 30000);

        final String name = "lev" + System.nanoTime();
        // Registers the player on the server and saves the name and token as
        // Activity_Enter_UserName would. Setting level_no 3 and starting LevelActivity should then
        // post level 3, so the server is polled until it reports "3".
        JSONObject me = call("add_user", "username=" + name);
        LoginPreferenceManager.SaveStringData(app(), "lb_user_Name", name);
        LoginPreferenceManager.SaveStringData(app(), "token", me.getString("token"));
        LoginPreferenceManager.SaveIntgData(app(), "level_no", 3);
        Robolectric.buildActivity(LevelActivity.class).setup();
        AppDriver.waitFor(() -> {
            try {
                return "3".equals(serverLevel(name));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 30000);
    }

    /**
     * Stores the board, solves level 29 (current_level 30), checks the leaderboard screen's rows,
     * closes it and checks that the result dialog follows.
     */
    static void tenthLevelOpensTheBoard(HashMap<Integer, ItemData> board, String... expected) throws Exception {
        LoginPreferenceManager.SaveStringData(app(), "static_board", new Gson().toJson(board));
        // level_no 28 with level 29 solved puts current_level at 30; clearing the static mHashmap
        // drops entries left by earlier tests.
        LoginPreferenceManager.SaveIntgData(app(), "level_no", 28);
        FourPicActivity.mHashmap.clear();

        FourPicActivity puzzle = PuzzleTest.open(29);
        // Tapping every letter of the answer fills the slots and solves the level.
        for (char c : PuzzleTest.answer(29).toCharArray()) {
            PuzzleTest.tapLetter(puzzle, c);
        }
        AppDriver.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(Activity_LeaderBoard_Static.class.getName(), started.getComponent().getClassName());
        // The test expects page_value 2 after this solve.
        assertEquals(2, LoginPreferenceManager.GetIntData(app(), "page_value"));

        Activity_LeaderBoard_Static static_board = Robolectric.buildActivity(Activity_LeaderBoard_Static.class).setup().get();
        RecyclerView list = (RecyclerView) static_board.findViewById(R.id.recycler_static);
        // Measuring and laying out the list creates its row views; before that getChildCount would
        // be 0.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        assertEquals(expected.length, list.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            View row = list.getChildAt(i);
            // Each row is compared as name, space, level, so a null name shows as " 29".
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.txt_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_level)).getText());
        }
        static_board.findViewById(R.id.close).performClick();
        assertTrue(static_board.isFinishing());
        // Hands the board's cancelled result back to the puzzle, which should then show the dialog
        // with the continue button.
        shadowOf(puzzle).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_continue));
    }

    @Test
    public void aTenthLevelThatOvertakesOpensTheBoardAndClosingItShowsTheResult() throws Exception {
        AppDriver.launch();
        HashMap<Integer, ItemData> board = new HashMap<>();
        board.put(0, new ItemData("ann", "40", "1", "3"));
        board.put(1, new ItemData("bob", "20", "2", "5"));
        board.put(2, new ItemData("old name", "25", "3", "7"));
        LoginPreferenceManager.SaveStringData(app(), "uniq_user_id", "7");
        LoginPreferenceManager.SaveStringData(app(), "lb_user_Name", "me");
        // Player id 7 matches "old name", so that row becomes "me" at 29 and ranks between ann at
        // 40 and bob at 20.
        tenthLevelOpensTheBoard(board, "ann 40", "me 29", "bob 20");
    }

    @Test
    public void aPlayerWhoNeverRegisteredSeesTheBoardAtATenthLevel() throws Exception {
        AppDriver.launch();
        // Confirms no id was saved, so the player's row has no name and reads " 29".
        assertNull(LoginPreferenceManager.GetStringData(app(), "uniq_user_id"));
        HashMap<Integer, ItemData> board = new HashMap<>();
        board.put(0, new ItemData("ann", "40", "1", "3"));
        board.put(1, new ItemData("bob", "20", "2", "5"));
        tenthLevelOpensTheBoard(board, "ann 40", " 29", "bob 20");
    }

    @Test
    public void emptyNameIsRefused() {
        Activity_Enter_UserName screen = Robolectric.buildActivity(Activity_Enter_UserName.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText("   ");
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Spaces only: trimmed to empty, refused with the toast, the screen kept open and nothing
        // saved.
        assertNull(LoginPreferenceManager.GetStringData(app(), "lb_user_Name"));
    }
}
