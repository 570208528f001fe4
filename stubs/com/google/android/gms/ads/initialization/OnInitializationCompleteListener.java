package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads interface of this name, written for this app's MainActivity
 * only. The stand-in MobileAds.initialize calls it at once.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
