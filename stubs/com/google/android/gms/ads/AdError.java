package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads class of this name, written for this app's MainActivity only.
 * It does nothing real: MainActivity only receives it in a show-failure callback.
 */
public class AdError {
}
