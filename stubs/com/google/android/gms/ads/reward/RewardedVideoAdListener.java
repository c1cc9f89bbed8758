package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ads SDK (not rebuilt): the rewarded ad's listener.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
