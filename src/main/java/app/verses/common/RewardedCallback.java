package app.verses.common;

import b.b.b.a.a.s.c;

import inext.holy.bible.VerseList;

/**
 * Shows VerseList's rewarded ad once it has loaded; when it fails to load, an interstitial
 * takes its place.
 */
public class RewardedCallback implements c {
    public final VerseList verseList;

    public RewardedCallback(VerseList verseList) {
        this.verseList = verseList;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (verseList.rewardedAd.b()) {
            verseList.rewardedAd.c();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        VerseList.initInterstitialAd(verseList);
    }
}
