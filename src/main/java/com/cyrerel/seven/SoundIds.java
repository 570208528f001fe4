/*
 * Holds the three sound resource ids that MainActivity.loadSounds loads, one per pool.
 */
package com.cyrerel.seven;

public abstract class SoundIds {
    public static int sound2ResId = 2131361792;
    public static int sound3ResId = 2131361793;
    public static int sound1ResId = 2131361794;
}
