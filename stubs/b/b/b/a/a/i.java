package b.b.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK (not rebuilt, no network): the interstitial ad. A requested ad reports
 * itself loaded on the main thread; showing it is recorded. a_5, the SDK's inner ad, is this object.
 */
public class i {
    public final i a_5 = this;
    public b_2 listener;
    public boolean loaded;
    public boolean shown;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(Bundle request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        shown = true;
    }
}
