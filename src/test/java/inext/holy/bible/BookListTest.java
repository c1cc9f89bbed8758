/*
 * Tests the book list screen. The loading dialog must be made and already gone. Rows and their
 * headers must land where SectionedAdapter puts them. A tap must open VerseList with the book's
 * id, name and chapter count. An unreadable database file must end in the error toast. Tearing the
 * screen down before loading finishes must throw nothing.
 */
package inext.holy.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.IBinder;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class BookListTest extends AppTest {
    @Test
    public void listsTheBooksUnderTwoHeadersAndOpensTheTappedOne() throws Exception {
        MainActivity main = launch();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog's view is a ProgressBar, and after launch has idled the dialog is no
        // longer showing.
        assertTrue(shadowOf(progress).getView() instanceof ProgressBar);
        assertFalse(progress.isShowing());
        String[] rows = {"OLD TESTAMENT (39)", "Genesis", "Exodus"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) row(main.testamentList, i)).getText().toString());
        }
        // The headers shift the rows. Genesis is row 1, so Malachi, the 39th book, is row 39. The
        // second header is row 40, Matthew is row 41, and the 27th New Testament book is row 67.
        // That gives 66 books plus 2 headers, 68 rows.
        assertEquals("Malachi", ((TextView) row(main.testamentList, 39)).getText().toString());
        assertEquals("NEW TESTAMENT (27)", ((TextView) row(main.testamentList, 40)).getText().toString());
        assertEquals("Matthew", ((TextView) row(main.testamentList, 41)).getText().toString());
        assertEquals("Revelation", ((TextView) row(main.testamentList, 67)).getText().toString());
        assertEquals(68, main.sectionAdapter.getItemCount());
        LinearLayout banner = main.findViewById(R.id.BanneradView);
        assertTrue(((AdView) banner.getChildAt(0)).request != null);

        VerseList exodus = open(main, 2);
        assertEquals("2", exodus.testamentId);
        assertEquals("Exodus", exodus.testamentName);
        assertEquals("40", exodus.totalChapters);
        // Row 41 lies past both headers and maps to index 39, the 40th book, which shows that the
        // click position is mapped back before it is used.
        assertEquals("40", open(main, 41).testamentId);
    }

    @Test
    public void aDatabaseThatCannotBeReadShowsTheError() throws Exception {
        File database = RuntimeEnvironment.getApplication().getDatabasePath("bible.db");
        database.getParentFile().mkdirs();
        // The file is written before launch, so createDatabase finds a file already there, skips
        // the copy, and leaves bytes that SQLite cannot open.
        Files.write(database.toPath(), "not a database".getBytes());
        launch();
        assertEquals("Some Error Occured..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheBooksLoadDoesNotCrash() {
        List<Runnable> loading = new ArrayList<>();
        // The loading tasks are queued instead of run, so they can finish after the activity has
        // been destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // As the platform does once an activity is gone, its windows are removed.
        ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "closeAll",
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, "MainActivity"),
                ClassParameter.from(String.class, "Activity"));
        // Runs the queued loading against an activity that is gone. The test passes if this, and
        // whatever it posts, runs without throwing.
        loading.forEach(Runnable::run);
        idle();
    }
}
