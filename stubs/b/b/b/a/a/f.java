package b.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK (not rebuilt, no network): the banner, an empty view that keeps the
 * request it was given.
 */
public class f extends FrameLayout {
    public d request;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(d request) {
        this.request = request;
    }
}
