/*
 * Tests the drawer's share item and the Back sequence. Back first closes an open drawer. Then,
 * while this version is not rated, it shows the rating prompt, and once the version is rated it
 * asks to confirm the exit. The helpers press Back and return the newest dialog, draw frames so
 * the drawer can finish moving, tap a dialog button and idle, and read the rated flag.
 */
package inext.holy.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LeavingTest extends AppTest {
    static AlertDialog back(MainActivity main) {
        main.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lets the drawer's animation run to its end, frame by frame. */
    static void settle(MainActivity main) {
        // The drawer's settling is driven by drawing, so each 20 ms step is followed by a draw.
        // Fifty frames give one second, time enough for the drawer to finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static boolean rated(MainActivity main) {
        // The key is "rateApp" plus the version code, which this test expects to be 1.
        return main.preferences.getBoolean("rateApp1", false);
    }

    @Test
    public void sharesTheAppThroughAChooser() throws Exception {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_share));
        settle(main);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Complete action using...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.nav_header_subtitle)));
        // The shared text carries the app's store link for its own package name.
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=inext.holy.bible"));
        // Choosing a drawer item also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backClosesTheDrawerThenPromptsForARatingThenConfirmsTheExit() throws Exception {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // With the drawer open, Back shows no new dialog: the latest one is still the progress
        // dialog from launch.
        assertEquals(progress, back(main));
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        AlertDialog prompt = back(main);
        assertEquals(main.getString(R.string.app_name), shadowOf(prompt).getTitle());
        assertEquals("If you enjoy this App please take a moment to rate it.", shadowOf(prompt).getMessage());
        assertEquals("Rate this App", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The neutral button finishes the activity without storing the rated flag.
        press(prompt, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(main.isFinishing());
        assertFalse(rated(main));

        // A fresh launch reads the same preferences, so the flag is still unset and Back shows the
        // prompt again.
        main = launch();
        press(back(main), AlertDialog.BUTTON_POSITIVE);
        assertTrue(rated(main));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=inext.holy.bible", store.getDataString());
        // Now that the version is rated, Back asks about exiting instead of showing the prompt.
        AlertDialog exit = back(main);
        assertEquals("Are You Sure Want to Exit ?", shadowOf(exit).getMessage());
        // On the exit dialog the neutral button keeps the activity open, and the positive button
        // finishes it.
        press(exit, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(main.isFinishing());
        press(back(main), AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
