/*
 * Click listener for verse rows that ignores the observer it is given and does nothing on click.
 */
package app.verses.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.verses.VerseAdapter;

public class VerseItemListener implements VerseAdapter.OnItemClickListener {
    public VerseItemListener(Observer observer) {
    }

    @Override
    public void onItemClick(View v, int position) {
        // Verse items have no click action.
    }
}
