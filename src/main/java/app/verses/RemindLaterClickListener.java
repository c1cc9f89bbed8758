package app.verses;

import android.content.DialogInterface;

import inext.holy.bible.MainActivity;

/**
 * "Remind me later": leaves without rating, so the prompt shows again next time.
 */
public class RemindLaterClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RemindLaterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
