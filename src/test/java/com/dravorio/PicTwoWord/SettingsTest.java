/*
 * Checks that the gear on a puzzle starts SettingActivity and that its sound checkbox gates the
 * App play helpers. With sound unchecked, play_click and play_applause create no player;
 * rechecked, play_no creates one.
 */
package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theGearOpensSettingsAndWithSoundOffNothingPlays() throws Exception {
        AppDriver.launch();
        PuzzleTest.open(1).findViewById(R.id.button_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        final int[] played = {0};
        // Gives every source a duration of 100 and no preparation delay; the create listener
        // counts each MediaPlayer built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0]++);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox sound = (CheckBox) settings.findViewById(R.id.check_sound);
        // Sound starts checked, so the first click turns it off and the second turns it back on.
        assertTrue(sound.isChecked());
        sound.performClick();
        App.play_click("click", app());
        App.play_applause("applause", app());
        assertEquals(0, played[0]);

        sound.performClick();
        App.play_no("no", app());
        assertEquals(1, played[0]);
    }
}
