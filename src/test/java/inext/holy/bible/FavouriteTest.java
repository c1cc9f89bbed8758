/*
 * Tests favourites from end to end. An empty list closes its screen with a toast. The heart button
 * adds chapters and flips its icon. The Favourite table is read directly to check the stored rows
 * in insert order. The favourites screen shows one tab per stored chapter, and removing one there
 * updates both the icon and the table. The helpers read the table, open the favourites screen
 * through the drawer item, and report which drawable the button shows.
 */
package inext.holy.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import app.verses.DatabaseHelper;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavouriteTest extends AppTest {
    static String favourites(MainActivity main) {
        DatabaseHelper database = new DatabaseHelper(main);
        database.openDatabase();
        // Each row becomes "(book,chapter)" and the rows are joined in rowid order, so Genesis 1
        // then John 3 reads "(1,1)(43,3)".
        Cursor c = database.db.rawQuery("select TestamentId || ',' || ChapterId from Favourite order by rowid", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            rows.append('(').append(c.getString(0)).append(')');
        }
        c.close();
        database.closeDatabase();
        return rows.toString();
    }

    static VerseList openFavourites(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_favourite));
        return start(shadowOf(main).getNextStartedActivity());
    }

    static int icon(VerseList verses) {
        // Robolectric records the resource each drawable was made from, so the test can compare it
        // with R.drawable ids.
        return shadowOf(verses.btnFavourite.getBackground()).getCreatedFromResId();
    }

    @Test
    public void addsListsAndRemovesFavouriteChapters() throws Exception {
        MainActivity main = launch();
        VerseList none = openFavourites(main);
        assertEquals("You Have No Favourite Chapters..", ShadowToast.getTextOfLatestToast());
        // With nothing to list, VerseList finishes itself as well as showing the toast.
        assertTrue(none.isFinishing());

        VerseList genesis = open(main, 1);
        genesis.btnFavourite.performClick();
        idle();
        assertEquals("Chapter Added To Favourite..", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_remove_favourite, icon(genesis));
        // Row 44 lies past both headers and maps to index 42, which is book 43, John. Tab index 2
        // is chapter 3, with 36 verses.
        VerseList john = open(main, 44);
        john.tabLayout.getTabAt(2).select();
        idle();
        assertEquals(3, (int) john.chapterId);
        assertEquals(36, page(john, 2).recyclerView.getAdapter().getItemCount());
        john.btnFavourite.performClick();
        idle();
        assertEquals("(1,1)(43,3)", favourites(main));

        genesis = open(main, 1);
        // The icon follows the selected tab. Chapter 1 is stored and shows the remove icon;
        // chapter 2 is not stored and shows the add icon.
        assertEquals(R.drawable.ic_remove_favourite, icon(genesis));
        genesis.tabLayout.getTabAt(1).select();
        assertEquals(R.drawable.ic_add_favourite, icon(genesis));

        VerseList favourites = openFavourites(main);
        assertEquals(2, favourites.tabLayout.getTabCount());
        assertEquals("Genesis-1", favourites.tabLayout.getTabAt(0).getText());
        assertEquals("John-3", favourites.tabLayout.getTabAt(1).getText());
        // The favourites screen keeps insert order, so tab 0 is Genesis 1 and tab 1 is John 3.
        assertEquals("In the beginning God created the heaven and the earth.", ReadingTest.verse(favourites, 0, 0).getText());
        assertEquals("There was a man of the Pharisees, named Nicodemus, a ruler of the Jews:", ReadingTest.verse(favourites, 1, 0).getText());
        favourites.tabLayout.getTabAt(1).select();
        favourites.btnFavourite.performClick();
        idle();
        assertEquals("Chapter Removed To Favourite..", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_add_favourite, icon(favourites));
        // Only John 3 was removed, so Genesis 1 is still stored.
        assertEquals("(1,1)", favourites(main));
    }
}
