package b.b.b.a.a;

/**
 * Stand-in for the ads SDK (not rebuilt): an ad's listener; d() is called once the ad has loaded.
 */
public abstract class b_2 {
    public void d() {
    }
}
