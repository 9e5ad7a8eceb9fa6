/*
 * Seeds a three-row leaderboard as Gson JSON under static_board, keyed by row index, and the
 * player's id under uniq_user_id, then builds MainActivity and checks that the board list shows
 * the rows in key order with the player's row in larger text.
 */
package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravorio.PicTwoWord.model.ItemData;
import com.google.gson.Gson;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeListsStoredBoardInOrderWithPlayerHighlighted() {
        HashMap<Integer, ItemData> board = new HashMap<>();
        board.put(0, new ItemData("ann", "40", "1", "3"));
        board.put(1, new ItemData("me", "12", "2", "7"));
        board.put(2, new ItemData("bob", "5", "3", "9"));
        LoginPreferenceManager.SaveStringData(app(), "static_board", new Gson().toJson(board));
        LoginPreferenceManager.SaveStringData(app(), "uniq_user_id", "7");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_board);
        // Measuring and laying out by hand at 320 by 480 makes the RecyclerView create its rows,
        // which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        assertEquals(3, list.getChildCount());
        String[] names = {"ann", "me", "bob"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.txt_name);
            assertEquals(names[i], name.getText().toString());
            // Only the row whose fourth constructor argument, 7, equals the stored id gets a text
            // size of 25; the others get 22.
            assertEquals(i == 1 ? 25f : 22f, name.getTextSize(), 0.01f);
        }
        // The middle row shows its second constructor argument, 12, as its level.
        assertEquals("12", ((TextView) list.getChildAt(1).findViewById(R.id.txt_level)).getText().toString());
    }
}
