package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads class of this name, written for this app's MainActivity only.
 * It holds no status; the stand-in MobileAds passes one to its listener.
 */
public class InitializationStatus {
}
