package b.b.b.a.a;

/**
 * Stand-in for the ads SDK (not rebuilt): an ad size; k is the banner.
 */
public class e {
    public static final e k = new e();
}
