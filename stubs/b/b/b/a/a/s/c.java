package b.b.b.a.a.s;

/**
 * Stand-in for the ads SDK (not rebuilt): the rewarded ad's listener.
 */
public interface c {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
