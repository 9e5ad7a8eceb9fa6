package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;
import com.dravorio.PicTwoWord.ui.levels.LevelActivity;
import com.dravorio.PicTwoWord.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    @Before
    public void launch() throws Exception {
        AppDriver.launch();
    }

    static String answer(int level) {
        List<String> answers = new Gson().fromJson(PrefUtils.getSolution(app()), new TypeToken<List<String>>() {
        }.getType());
        return answers.get(level - 1).toUpperCase();
    }

    static FourPicActivity open(int level) {
        Intent intent = new Intent(app(), FourPicActivity.class).putExtra("question_level", String.valueOf(level));
        return Robolectric.buildActivity(FourPicActivity.class, intent).setup().get();
    }

    static String text(GridView grid, int position, int id) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /** Taps the first shown cell of the letter grid holding the letter. */
    static void tapLetter(FourPicActivity puzzle, char letter) {
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text(grid, i, R.id.text_suggest).equals(String.valueOf(letter))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no " + letter + " shown");
    }

    @Test
    public void solvingLevelOneUnlocksLevelTwoAndPaysOnce() throws Exception {
        FourPicActivity puzzle = open(1);
        for (char c : answer(1).toCharArray()) {
            tapLetter(puzzle, c);
        }
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.button_continue).performClick();
        assertEquals("[\"1\",\"2\"]", PrefUtils.getLevel(app()));
        assertEquals(35, PrefUtils.getCoins(app()));
        HashMap<String, Integer> map = new Gson().fromJson(LoginPreferenceManager.GetStringData(app(), "level"),
                new TypeToken<HashMap<String, Integer>>() {
                }.getType());
        assertEquals(Integer.valueOf(3), map.get("level0"));
        assertEquals(Integer.valueOf(-1), map.get("level1"));
        assertEquals(LevelActivity.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
    }
}
