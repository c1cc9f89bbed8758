package b.b.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK (not rebuilt, no network): an ad request, made by its builder a_2.
 */
public class d {
    public final Bundle a = new Bundle();

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
