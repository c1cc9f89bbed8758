package app.verses;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import inext.holy.bible.MainActivity;

/**
 * "Rate this App": records that this version was rated, so the next Back asks to exit, and opens
 * the app's store page.
 */
public class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.preferences.edit().putBoolean("rateApp" + activity.getVersionCode(activity), true).apply();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "There is no app to open the store page.", Toast.LENGTH_SHORT).show();
        }
    }
}
