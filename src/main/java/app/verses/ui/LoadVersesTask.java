/*
 * Loads the verse texts of one chapter of one book on a background thread and hands them to the
 * fragment's view model. doInBackground opens the fragment's DatabaseHelper and appends each
 * VerseText, in VerseId order, to the fragment's verses list. It returns 1 when rows were found, 0
 * when there were none, and -1 for a null cursor or any exception. onPostExecute publishes the
 * list only for 1.
 */
package app.verses.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import app.verses.DatabaseHelper;

public class LoadVersesTask extends AsyncTask {
    public final int chapterId;
    public final VerseListFragment fragment;

    public LoadVersesTask(VerseListFragment fragment, int chapterId) {
        this.chapterId = chapterId;
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] voids) {
        try {

            fragment.database = new DatabaseHelper(fragment.getContext());
            fragment.database.openDatabase();
            Cursor c = fragment.database.db.rawQuery("select VerseText from Verse where ChapterId =" + chapterId + " and TestamentId = " + fragment.testamentId + " order by VerseId", null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String verse = c.getString(c.getColumnIndex("VerseText"));
                        // Rows are appended to the fragment's own list, the same list later passed
                        // to setVerses.
                        VerseListFragment.getVerses(fragment).add(verse);
                    } while (c.moveToNext());
                    c.close();
                    fragment.database.closeDatabase();
                    return 1;
                } else {
                    c.close();
                    fragment.database.closeDatabase();
                    return 0;
                }
            } else {
                fragment.database.closeDatabase();
            }

        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The result is boxed as an Integer, so an empty chapter (0) also ends in the error toast.
        if ((Integer)result == 1) {
            fragment.viewModel.setVerses(VerseListFragment.getVerses(fragment));
        } else {
            Toast.makeText(fragment.getContext(), "Some Error Occured..", Toast.LENGTH_SHORT).show();
        }
    }
}
