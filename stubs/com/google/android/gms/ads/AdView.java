package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads banner view, written for this app's MainActivity only. It
 * shows nothing; see BaseAdView.
 */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
