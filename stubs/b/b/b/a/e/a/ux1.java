package b.b.b.a.e.a;

import android.content.Context;

import b.b.b.a.a.s.b_2;

/**
 * Stand-in for the ads SDK (not rebuilt): the entry point that makes rewarded ads.
 */
public class ux1 {
    public static final ux1 instance = new ux1();

    public static ux1 a() {
        return instance;
    }

    public b_2 a(Context context) {
        return new yd();
    }
}
