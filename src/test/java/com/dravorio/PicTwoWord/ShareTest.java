package com.dravorio.PicTwoWord;

import static com.dravorio.PicTwoWord.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }

    /**
     * The stream Uri is read as a file path that must point at a non-empty file.
     */
    static void assertScreenshot(Intent share) {
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    @Test
    public void facebookAndWhatsAppGetTheScreenshotOrTheStorePage() throws Exception {
        AppDriver.launch();
        FourPicActivity puzzle = PuzzleTest.open(1);

        // Only an unrelated package handles the share, so the first button falls back to its store
        // link and a toast.
        install("com.example.gallery");
        puzzle.findViewById(R.id.image_facebook).performClick();
        assertEquals("market://details?id=com.facebook.katana", shadowOf(puzzle).getNextStartedActivity().getDataString());
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());

        install("com.facebook.katana");
        puzzle.findViewById(R.id.image_facebook).performClick();
        Intent chooser = shadowOf(puzzle).getNextStartedActivity();
        // Once its package resolves, the first button wraps a share addressed to that package in a
        // chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        assertScreenshot(share);

        // The second button starts its share directly, addressed to its package, with no chooser.
        puzzle.findViewById(R.id.image_whatsapp).performClick();
        Intent whatsapp = shadowOf(puzzle).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertScreenshot(whatsapp);

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // second button now shows its not-installed toast.
        shadowOf(app()).checkActivities(true);
        puzzle.findViewById(R.id.image_whatsapp).performClick();
        assertEquals("Whatsapp is not installed.", ShadowToast.getTextOfLatestToast());
    }
}
