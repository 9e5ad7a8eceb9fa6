/*
 * Tests the puzzle screen, FourPicActivity, opened for a level through the question_level string
 * extra. The answer comes from the stored solution list, and helpers drive two grids: gv3 holds
 * the letters to pick and gv2 the answer slots. Each cell is read by building its adapter view and
 * clicked through performItemClick. Tests then check coins, unlocked levels, the latest dialog,
 * started intents and the timer thread.
 */
package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;
import com.dravorio.PicTwoWord.ui.levels.LevelActivity;
import com.dravorio.PicTwoWord.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    /**
     * Read together, the tests' assertions imply a balance of 30 after launch. Reveal costs 15 (30
     * to 15, 100 to 85), remove costs 10 (30 to 20, 15 to 5), a first solve pays 5 (to 35) and
     * rating pays 30 (to 60).
     */
    @Before
    public void launch() throws Exception {
        AppDriver.launch();
    }

    static String answer(int level) {
        List<String> answers = new Gson().fromJson(PrefUtils.getSolution(app()), new TypeToken<List<String>>() {
        }.getType());
        // Index level-1 holds the answer for that level, upper-cased to match the letter cells.
        return answers.get(level - 1).toUpperCase();
    }

    static FourPicActivity open(int level) {
        return start(level).get();
    }

    static ActivityController<FourPicActivity> start(int level) {
        Intent intent = new Intent(app(), FourPicActivity.class).putExtra("question_level", String.valueOf(level));
        // setup takes the activity through creation to resumed and visible before it is returned.
        return Robolectric.buildActivity(FourPicActivity.class, intent).setup();
    }

    /** Opens the level until its random filler letters include one that is not in the answer. */
    static FourPicActivity openWithFiller(int level) {
        String answer = answer(level);
        // Opens fresh activities until some letter cell shows a letter missing from the answer; it
        // never returns if the level offers no such letter.
        while (true) {
            FourPicActivity puzzle = open(level);
            GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // A blank cell counts as contained, since contains("") is true, so blanks never
                // end the search.
                if (!answer.contains(text(grid, i, R.id.text_suggest))) {
                    return puzzle;
                }
            }
        }
    }

    static String text(GridView grid, int position, int id) {
        // No convert view is passed, so the cell is built from the adapter's current data, not
        // taken from the screen.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /** Taps the first shown cell of the letter grid holding the letter. */
    static void tapLetter(FourPicActivity puzzle, char letter) {
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text(grid, i, R.id.text_suggest).equals(String.valueOf(letter))) {
                // The item click listener gets the freshly built view, with the position passed as
                // both position and id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no " + letter + " shown");
    }

    static String slot(FourPicActivity puzzle, int position) {
        return text((GridView) puzzle.findViewById(R.id.gv2), position, R.id.text_solution);
    }

    static void tapSlot(FourPicActivity puzzle, int position) {
        GridView row = (GridView) puzzle.findViewById(R.id.gv2);
        row.performItemClick(row.getAdapter().getView(position, null, row), position, position);
    }

    /** Fills the row, its first slot with a wrong letter; returns that letter's grid position. */
    static int fillWrongRow(FourPicActivity puzzle, String answer) {
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        int wrong = 0;
        // Skips cells showing the answer's first letter so the first tap puts a wrong letter in
        // slot 0.
        while (text(grid, wrong, R.id.text_suggest).equals(answer.substring(0, 1))) {
            wrong++;
        }
        grid.performItemClick(grid.getAdapter().getView(wrong, null, grid), wrong, wrong);
        // Taps non-blank cells in grid order until the last slot is filled; a used cell turns
        // blank, so none is used twice.
        for (int i = 0; i < grid.getAdapter().getCount() && slot(puzzle, answer.length() - 1).isEmpty(); i++) {
            if (!text(grid, i, R.id.text_suggest).isEmpty()) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        return wrong;
    }

    static Dialog tapForDialog(FourPicActivity puzzle, int id) {
        puzzle.findViewById(id).performClick();
        // Returns the dialog Robolectric saw shown last, which the click is expected to have
        // opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void solvingLevelOneUnlocksLevelTwoAndPaysOnce() throws Exception {
        FourPicActivity puzzle = open(1);
        for (char c : answer(1).toCharArray()) {
            tapLetter(puzzle, c);
        }
        // a further tap before the finished row is checked
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        // First non-blank cell left after the answer's letters are used.
        int shown = 0;
        while (text(grid, shown, R.id.text_suggest).isEmpty()) {
            shown++;
        }
        grid.performItemClick(grid.getAdapter().getView(shown, null, grid), shown, shown);
        // Polls for the result dialog with a limit of 5000, then lets a further second of looper
        // time pass so delayed posts run before level_no is read.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, LoginPreferenceManager.GetIntData(app(), "level_no"));
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.button_continue).performClick();
        // Continue must unlock level 2, add 5 coins, store 3 under level0 with level1 left at -1,
        // and return to the level screen.
        assertEquals("[\"1\",\"2\"]", PrefUtils.getLevel(app()));
        assertEquals(35, PrefUtils.getCoins(app()));
        HashMap<String, Integer> map = new Gson().fromJson(LoginPreferenceManager.GetStringData(app(), "level"),
                new TypeToken<HashMap<String, Integer>>() {
                }.getType());
        assertEquals(Integer.valueOf(3), map.get("level0"));
        assertEquals(Integer.valueOf(-1), map.get("level1"));
        assertEquals(LevelActivity.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());

        // solved again: level 2 is already unlocked, so no second bonus
        FourPicActivity replay = open(1);
        for (char c : answer(1).toCharArray()) {
            tapLetter(replay, c);
        }
        // Waits for a dialog other than the first result, so the old one can't satisfy the check.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != result && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
        // The balance stays at 35, so a replay pays no second bonus.
        assertEquals(35, PrefUtils.getCoins(app()));
        assertEquals("[\"1\",\"2\"]", PrefUtils.getLevel(app()));
    }

    @Test
    public void fullWrongRowShakesAndATappedSlotGivesItsLetterBack() {
        FourPicActivity puzzle = open(1);
        String answer = answer(1);
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        int wrong = fillWrongRow(puzzle, answer);
        String wrongLetter = slot(puzzle, 0);
        assertEquals("", text(grid, wrong, R.id.text_suggest));
        // A non-null animation on the slot row shows the shake started.
        assertNotNull(puzzle.findViewById(R.id.gv2).getAnimation());

        tapSlot(puzzle, 0);
        assertEquals("", slot(puzzle, 0));
        // Tapping the slot empties it and puts its letter back in the same grid cell it came from.
        assertEquals(wrongLetter, text(grid, wrong, R.id.text_suggest));

        puzzle.onBackPressed();
        assertEquals(LevelActivity.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void revealAndRemoveCostCoinsAndTooFewCoinsOpenTheCoinScreen() {
        FourPicActivity puzzle = openWithFiller(1);
        String answer = answer(1);
        // Reveal takes 15 of the 30 coins and fills slot 0 with the answer's first letter, which a
        // tap then can't take out.
        tapForDialog(puzzle, R.id.image_reveal).findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(15, PrefUtils.getCoins(app()));
        assertEquals(answer.substring(0, 1), slot(puzzle, 0));
        tapSlot(puzzle, 0);
        assertEquals("revealed letters stay", answer.substring(0, 1), slot(puzzle, 0));

        // Remove takes 10 more (15 to 5) and leaves only letters from the answer; the count check
        // allows one letter fewer than the answer's length.
        tapForDialog(puzzle, R.id.image_remove).findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(5, PrefUtils.getCoins(app()));
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        int shown = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String letter = text(grid, i, R.id.text_suggest);
            assertTrue(letter, letter.isEmpty() || answer.contains(letter));
            shown += letter.isEmpty() ? 0 : 1;
        }
        assertTrue(shown >= answer.length() - 1);

        // At 5 coins reveal can't be paid, so it opens MoreGameActivity and charges nothing; the
        // coin area opens the same screen.
        puzzle.findViewById(R.id.image_reveal).performClick();
        assertEquals(MoreGameActivity.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, PrefUtils.getCoins(app()));
        puzzle.findViewById(R.id.rel_coin).performClick();
        assertEquals(MoreGameActivity.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeWithNothingLeftToRemoveKeepsTheCoins() {
        FourPicActivity puzzle = openWithFiller(1);
        tapForDialog(puzzle, R.id.image_remove).findViewById(R.id.button_remove_reveal).performClick();
        // The first remove costs 10 (30 to 20); the second finds no filler left and charges
        // nothing.
        assertEquals(20, PrefUtils.getCoins(app()));
        tapForDialog(puzzle, R.id.image_remove).findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(20, PrefUtils.getCoins(app()));
    }

    @Test
    public void coinsGainedAwayFromThePuzzleAreSpentFromTheNewBalance() {
        // Kept so the same activity can be paused, stopped and brought back.
        ActivityController<FourPicActivity> controller = start(1);
        FourPicActivity puzzle = controller.get();
        puzzle.findViewById(R.id.rel_coin).performClick();
        controller.pause().stop();
        // what a purchase on the coin screen would store
        PrefUtils.setCoins(app(), 100);
        // After restart, reveal charges 15 from the 100 written meanwhile, giving 85, not from the
        // balance the activity showed before.
        controller.restart().resume();
        tapForDialog(puzzle, R.id.image_reveal).findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(85, PrefUtils.getCoins(app()));
    }

    @Test
    public void leavingThePuzzleStopsItsTimer() throws Exception {
        // Counts live threads named Timer-, the default names java.util.Timer gives; opening a
        // puzzle must add exactly one.
        int before = timerThreads();
        ActivityController<FourPicActivity> controller = start(1);
        assertEquals(before + 1, timerThreads());
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The count must fall back within the wait limit, since the cancelled timer's thread ends
        // on its own schedule.
        AppDriver.waitFor(() -> timerThreads() == before, 5000);
    }

    static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            count += thread.isAlive() && thread.getName().startsWith("Timer-") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void revealInAFullWrongRowReplacesTheFirstWrongLetter() {
        FourPicActivity puzzle = open(1);
        String answer = answer(1);
        GridView grid = (GridView) puzzle.findViewById(R.id.gv3);
        int wrong = fillWrongRow(puzzle, answer);
        String wrongLetter = slot(puzzle, 0);
        // Reveal on a full wrong row puts the right letter in slot 0, returns the wrong one to its
        // original cell, and still costs 15.
        tapForDialog(puzzle, R.id.image_reveal).findViewById(R.id.button_remove_reveal).performClick();
        assertEquals(answer.substring(0, 1), slot(puzzle, 0));
        assertEquals(wrongLetter, text(grid, wrong, R.id.text_suggest));
        assertEquals(15, PrefUtils.getCoins(app()));
    }

    @Test
    public void levelThreeAsksForAnInterstitialAndPlaysOnWithoutOne() {
        FourPicActivity puzzle = open(3);
        // Idles so posted work runs, then expects no dialog, a puzzle still open, and letters
        // still accepted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(puzzle.isFinishing());
        tapLetter(puzzle, answer(3).charAt(0));
        assertEquals(answer(3).substring(0, 1), slot(puzzle, 0));
    }

    @Test
    public void putInsertsAtTheIndexAndRefusesOutOfRange() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // put inserts by position in insertion order: index 0 twice puts a before b, index 2 on
        // two entries appends d, then c lands before d; index 5 on four entries throws and leaves
        // the map as it was.
        FourPicActivity.put(map, 0, "b", "2");
        FourPicActivity.put(map, 0, "a", "1");
        FourPicActivity.put(map, 2, "d", "4");
        FourPicActivity.put(map, 2, "c", "3");
        assertEquals("{a=1, b=2, c=3, d=4}", map.toString());
        try {
            FourPicActivity.put(map, 5, "e", "5");
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertEquals(4, map.size());
        }
    }

    @Test
    public void rateNowAtLevelFivePaysThirtyCoinsOnceAndOpensTheStorePage() {
        open(5);
        // Level 5 shows a rating dialog on open; No thanks leaves the rated flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_no_thanks).performClick();
        assertFalse(PrefUtils.isRated(app()));

        FourPicActivity puzzle = open(5);
        View rateNow = ShadowDialog.getLatestDialog().findViewById(R.id.button_rate_now);
        // Rate now sets the flag, pays 30 (30 to 60) and starts an ACTION_VIEW for the app's store
        // details page; a second tap pays nothing.
        rateNow.performClick();
        assertTrue(PrefUtils.isRated(app()));
        assertEquals(60, PrefUtils.getCoins(app()));
        Intent store = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.dravorio.PicTwoWord"));
        rateNow.performClick();
        assertEquals(60, PrefUtils.getCoins(app()));
    }
}
