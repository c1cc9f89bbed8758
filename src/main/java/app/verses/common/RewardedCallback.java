package app.verses.common;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import inext.holy.bible.VerseList;

/**
 * Shows VerseList's rewarded ad once it has loaded; when it fails to load, an interstitial
 * takes its place.
 */
public class RewardedCallback implements RewardedVideoAdListener {
    public final VerseList verseList;

    public RewardedCallback(VerseList verseList) {
        this.verseList = verseList;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (verseList.rewardedAd.isLoaded()) {
            verseList.rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        VerseList.initInterstitialAd(verseList);
    }
}
