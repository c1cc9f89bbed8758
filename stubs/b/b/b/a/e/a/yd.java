package b.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

import b.b.b.a.a.d;
import b.b.b.a.a.s.b_2;
import b.b.b.a.a.s.c;

/**
 * Stand-in for the ads SDK (not rebuilt, no network): the rewarded ad. A requested ad reports
 * itself loaded on the main thread; showing it is recorded.
 */
public class yd implements b_2 {
    public c listener;
    public boolean loaded;
    public boolean shown;

    public void a(String adUnitId, d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void a(c listener) {
        this.listener = listener;
    }

    @Override
    public boolean b() {
        return loaded;
    }

    @Override
    public void c() {
        shown = true;
    }
}
