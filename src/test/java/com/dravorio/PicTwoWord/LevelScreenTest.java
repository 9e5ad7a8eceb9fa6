/*
 * Drives the level-select screen under Robolectric: each test seeds stored progress, builds a
 * LevelActivity, and checks cell labels, enabled state, star and lock backgrounds, and the level
 * handed to FourPicActivity in the question_level extra. Progress is seeded either as a Gson map
 * of per-level values under the level key or as an unlocked list plus a saved page. It must be
 * written before the activity is built so that the new screen reads it. The page helper switches
 * pages, and questionLevel consumes one started intent per click.
 */
package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;
import com.dravorio.PicTwoWord.ui.levels.LevelActivity;
import com.dravorio.PicTwoWord.util.PrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {
    /**
     * Label ids of the thirteen cells on page 0 in level order: index i must show level i+1.
     */
    static final int[] FIRST_PAGE = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four, R.id.txt_five,
            R.id.txt_six, R.id.txt_seven, R.id.txt_eight, R.id.txt_nine, R.id.txt_ten, R.id.txt_eleven,
            R.id.txt_twel, R.id.txt_thirten};
    /**
     * Cell ids on every later page: on page p, index 0 shows level 13*p+1 and index 1 the level
     * after it.
     */
    static final int[] PAGE = {R.id.txt_onee, R.id.txt_twoo, R.id.txt_threee, R.id.txt_fourr, R.id.txt_fivee,
            R.id.txt_sixx, R.id.txt_sevenn, R.id.txt_eightt, R.id.txt_ninee, R.id.txt_tenn, R.id.txt_elevenn,
            R.id.txt_twell, R.id.txt_thirtenn};
    /**
     * Star background ids; only the first is checked, against the three-star drawable.
     */
    static final int[] STARS = {R.id.star_one, R.id.star_two};

    /**
     * Switches without animation, then idles the main looper so the pager attaches the fragment
     * before lookup; the android:switcher tag is the one FragmentPagerAdapter gives each page
     * fragment, built from pager id and position.
     */
    static View page(LevelActivity levels, int position) {
        ((ViewPager) levels.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return levels.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * Pops the next started intent, so call it once per click; with nothing started the intent is
     * null and getComponent throws.
     */
    static String questionLevel(LevelActivity levels) {
        Intent started = shadowOf(levels).getNextStartedActivity();
        assertEquals(FourPicActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("question_level");
    }

    @Test
    public void homePlayOpensLevelsWhereOnlyLevelOneIsOpen() throws Exception {
        AppDriver.launch();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_play).performClick();
        assertEquals(LevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Robolectric only records the started intent and doesn't launch it, so the level screen
        // is built directly.
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        View first = page(levels, 0);
        TextView one = (TextView) first.findViewById(R.id.txt_one);
        assertEquals("1", one.getText().toString());
        assertTrue(one.isEnabled());
        assertFalse(first.findViewById(R.id.txt_two).isEnabled());
        // With nothing seeded only level 1 is enabled; clicking it must start the puzzle for "1"
        // and finish this screen.
        one.performClick();
        assertEquals("1", questionLevel(levels));
        assertTrue(levels.isFinishing());

        LevelActivity again = Robolectric.buildActivity(LevelActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) again.findViewById(R.id.toolbar);
        // The toolbar's up arrow is an ImageButton child, so clicking every such child triggers
        // navigation, which must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(again.isFinishing());
    }

    @Test
    public void everyPageShowsItsThirteenLevelsWithStarsAndLocks() {
        HashMap<String, Integer> map = new HashMap<>();
        // Every key from level0 to level530 starts at -1.
        for (int i = 0; i <= 530; i++) {
            map.put("level" + i, -1);
        }
        // For page 1, first is 14, so level14 gets 3 and level26 gets 0; on page 40 first is 521
        // and first+12 would be 533, so min clamps the key to level530, the highest one seeded.
        for (int page = 1; page <= 40; page++) {
            int first = 13 * page + 1;
            map.put("level" + first, 3);
            map.put("level" + Math.min(first + 12, 530), 0);
        }
        // Stored as one JSON string under the level key so the screen built next sees it.
        LoginPreferenceManager.SaveStringData(app(), "level", new Gson().toJson(map));

        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        View first = page(levels, 0);
        for (int i = 0; i < 13; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) first.findViewById(FIRST_PAGE[i])).getText().toString());
        }
        // Level 13 opens from the seeded map, and the test expects special_thirteen to be stored
        // as 1.
        first.findViewById(R.id.txt_thirten).performClick();
        assertEquals("13", questionLevel(levels));
        assertEquals(1, LoginPreferenceManager.GetIntData(app(), "special_thirteen"));

        // Page p starts at 13*p+1, so page 40 starts at 521 and holds only 521 to 530, ten cells,
        // which is why its last index is 9 instead of 12.
        for (int position = 1; position <= 40; position++) {
            View view = page(levels, position);
            int firstLevel = 13 * position + 1;
            int cells = position == 40 ? 10 : 13;
            TextView cell = (TextView) view.findViewById(PAGE[0]);
            assertEquals("page " + position, String.valueOf(firstLevel), cell.getText().toString());
            // getCreatedFromResId reports the drawable resource the background came from, so ids
            // are compared, not bitmaps.
            assertEquals(R.drawable.fill_three, shadowOf(view.findViewById(STARS[0]).getBackground()).getCreatedFromResId());
            TextView second = (TextView) view.findViewById(PAGE[1]);
            assertEquals(String.valueOf(firstLevel + 1), second.getText().toString());
            second.performClick();
            assertEquals("page " + position, String.valueOf(firstLevel + 1), questionLevel(levels));
            // The last cell of each page must be disabled and carry the lock drawable.
            View last = view.findViewById(PAGE[cells - 1]);
            assertFalse("page " + position, last.isEnabled());
            assertEquals(R.drawable.lock, shadowOf(last.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void savedPageIsShownAndTheListScrollsToTheLastUnlockedLevel() throws Exception {
        AppDriver.launch();
        // One create-destroy cycle runs before seeding, so the values written below are the latest
        // when the second build reads them.
        Robolectric.buildActivity(LevelActivity.class).setup().destroy();
        ArrayList<String> unlocked = new ArrayList<>();
        // Levels 1 to 30 unlocked, stored as a JSON array of strings.
        for (int i = 1; i <= 30; i++) {
            unlocked.add(String.valueOf(i));
        }
        PrefUtils.setLevel(app(), new Gson().toJson(unlocked));
        // Saved page index 2 must come back as the pager's current item.
        LoginPreferenceManager.SaveIntgerData(app(), "page_value", 2);

        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals(2, ((ViewPager) levels.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = (RecyclerView) levels.findViewById(R.id.recyclerview_levels);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Adapter position 29 holds level 30, the last unlocked one; it only has to be inside the
        // visible range.
        assertTrue(layout.findFirstVisibleItemPosition() <= 29 && layout.findLastVisibleItemPosition() >= 29);

        // Position 30 is level 31, the first locked one: its lock icon shows and a click starts
        // nothing, so the next intent is null.
        RecyclerView.ViewHolder locked = list.findViewHolderForAdapterPosition(30);
        assertEquals(View.VISIBLE, locked.itemView.findViewById(R.id.image_lock).getVisibility());
        locked.itemView.performClick();
        assertEquals(null, shadowOf(levels).getNextStartedActivity());
        // Position 29 is level 30, still unlocked, so it opens the puzzle for "30".
        list.findViewHolderForAdapterPosition(29).itemView.performClick();
        assertEquals("30", questionLevel(levels));
    }
}
