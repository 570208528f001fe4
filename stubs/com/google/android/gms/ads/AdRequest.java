package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads class of this name, written for this app's MainActivity only.
 * It carries nothing; the stand-in ad classes load at once without it.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
