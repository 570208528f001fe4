/*
 * Holds the layout resource id that MainActivity.onCreate passes to setContentView.
 */
package com.cyrerel.seven;

public abstract class LayoutIds {
    public static int activityLayoutId = 2131230720;
}
