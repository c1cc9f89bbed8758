package inext.holy.bible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.verses.ui.VerseListFragment;
import app.verses.ui.VersePagerAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a user does: MainActivity through the manifest's launcher entry, then VerseList
 * with the intent a tap starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void runTasksInOrder() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        return main;
    }

    /** Scrolls the list to the row, lets the screen lay it out, and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the book at the list's position and opens the VerseList it starts. */
    static VerseList open(MainActivity main, int position) {
        row(main.testamentList, position).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    static VerseList start(Intent intent) {
        VerseList verses = Robolectric.buildActivity(VerseList.class, intent).setup().get();
        idle();
        return verses;
    }

    static VerseListFragment page(VerseList verses, int position) {
        return (VerseListFragment) verses.getSupportFragmentManager()
                .findFragmentByTag(VersePagerAdapter.makeFragmentName(R.id.view_pager, position));
    }
}
