/*
 * Opens the first book three times and checks which ads appear. While "AdmobVideoAdCnt" counts 1
 * and 2, an interstitial shows. On the third opening a banner is requested and a rewarded ad shows
 * instead, with no interstitial. A rewarded ad that fails to load then brings an interstitial.
 */
package inext.holy.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import app.verses.common.RewardedCallback;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AdsTest extends AppTest {
    @Test
    public void interstitialsForTheFirstTwoOpeningsThenARewardedAd() throws Exception {
        MainActivity main = launch();
        for (int opening = 1; opening <= 2; opening++) {
            VerseList verses = open(main, 1);
            assertEquals(opening, verses.prefs.getInt("AdmobVideoAdCnt", 0));
            assertTrue(verses.interstitialAd.shown);
            assertNull(verses.rewardedAd);
        }
        VerseList third = open(main, 1);
        LinearLayout banner = third.findViewById(R.id.BanneradView);
        // A non-null request shows that loadAd was called on the banner.
        assertTrue(((AdView) banner.getChildAt(0)).request != null);
        assertNull(third.interstitialAd);
        assertTrue(third.rewardedAd.shown);

        new RewardedCallback(third).onRewardedVideoAdFailedToLoad(0);
        // The ad loads through a post to the main looper, so idling lets that post run before the
        // check.
        idle();
        assertTrue(third.interstitialAd.shown);
    }
}
