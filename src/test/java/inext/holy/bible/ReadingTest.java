/*
 * Tests reading a book. VerseList hides its action bar and makes one tab per chapter, named
 * book-chapter. Each page's list holds that chapter's verses. A book with no verses shows the
 * error toast. Font changes are stored and applied to the verses. verse() finds a page's fragment
 * by its pager tag and returns the laid-out row.
 */
package inext.holy.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReadingTest extends AppTest {
    static TextView verse(VerseList verses, int page, int row) {
        return (TextView) row(page(verses, page).recyclerView, row);
    }

    @Test
    public void showsOneTabAChapterWithItsVerses() throws Exception {
        VerseList genesis = open(launch(), 1);
        assertFalse(genesis.getSupportActionBar().isShowing());
        assertEquals(50, genesis.tabLayout.getTabCount());
        assertEquals("Genesis-1", genesis.tabLayout.getTabAt(0).getText());
        assertEquals("Genesis-50", genesis.tabLayout.getTabAt(49).getText());
        RecyclerView first = page(genesis, 0).recyclerView;
        assertEquals(31, first.getAdapter().getItemCount());
        assertEquals(1, first.getItemDecorationCount());
        assertEquals("In the beginning God created the heaven and the earth.", verse(genesis, 0, 0).getText());

        genesis.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(2, (int) genesis.chapterId);
        assertEquals(25, page(genesis, 1).recyclerView.getAdapter().getItemCount());
        assertEquals("Thus the heavens and the earth were finished, and all the host of them.", verse(genesis, 1, 0).getText());
        // No toast appeared, so neither chapter's loading hit the error path.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aChapterWithNoVersesShowsTheError() throws Exception {
        MainActivity main = launch();
        // Book id 67 lies past the 66 books listed, so no verses are found.
        start(new Intent(main, VerseList.class).putExtra("isFavourite", "0").putExtra("TestamentId", "67")
                .putExtra("TestamentName", "None").putExtra("TotalChapters", "1"));
        assertEquals("Some Error Occured..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontButtonsStoreTheSizeAndRedrawTheVerses() throws Exception {
        VerseList genesis = open(launch(), 1);
        // getTextSize returns pixels, which equal the sp value here because the scale is 1.
        assertEquals(16f, verse(genesis, 0, 0).getTextSize(), 0);
        // Each tap moves the size by 1 from 16, so two taps up give 18 and one tap down then gives
        // 17. The redrawn row shows the stored value because VerseAdapter reads it only when the
        // adapter is built.
        genesis.btnIncreaseFont.performClick();
        genesis.btnIncreaseFont.performClick();
        idle();
        assertEquals(18f, genesis.prefs.getFloat("FontSize", 0), 0);
        assertEquals(18f, verse(genesis, 0, 0).getTextSize(), 0);
        genesis.btnDecreaseFont.performClick();
        idle();
        assertEquals(17f, genesis.prefs.getFloat("FontSize", 0), 0);
        assertEquals(17f, verse(genesis, 0, 0).getTextSize(), 0);
    }
}
