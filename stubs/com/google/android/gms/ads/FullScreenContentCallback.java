package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads class of this name, written for this app's MainActivity only.
 * The stand-in InterstitialAd calls it; every method is a no-op here.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
