package b.b.b.a.a.s;

/**
 * Stand-in for the ads SDK (not rebuilt): the rewarded ad; b() tells whether it has loaded, c()
 * shows it.
 */
public interface b_2 {
    boolean b();

    void c();
}
