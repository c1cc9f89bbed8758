package app.verses.ui;

import a.n.p;

import android.view.View;

import app.verses.VerseAdapter;

/**
 * Passed to VerseAdapter for each verse list; it keeps no state.
 */
public class VerseItemListener implements VerseAdapter.OnItemClickListener {
    public VerseItemListener(p observer) {
    }

    @Override
    public void onItemClick(View v, int position) {
        // Verse items have no click action.
    }
}
