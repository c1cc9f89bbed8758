package inext.holy.bible;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.verses.ui.VerseListFragment;
import app.verses.ui.VersePagerAdapter;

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

    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Lays the list out around the row and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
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
