/*
 * Holds the view id of the ad container that MainActivity.onCreate looks up.
 */
package com.cyrerel.seven;

public abstract class AdContainerIds {
    public static int adContainerId = 2131099705;
}
