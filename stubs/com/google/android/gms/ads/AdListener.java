package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK (not rebuilt): an ad's listener; onAdLoaded() is called once the ad has
 * loaded.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
