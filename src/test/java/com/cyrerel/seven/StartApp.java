/*
 * Starts the app as its host does, prints which screen the first frames draw, and checks that
 * start-up is complete. The checks cover the game view attached to the ad container with an AdView
 * beside it, every card texture loaded, and all three sounds playing.
 */
package com.cyrerel.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command and job 1: starts the app as its host does and prints the screen
 * that the first frames draw.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Indexed by GameState.screen.
     */
    static final String[] SCREENS = {"main menu", "info menu", "statistics", "game"};

    @Test
    public void start() throws Exception {
        Host.clearSavedState();
        Host host = new Host();
        System.out.println("Seven started: screen " + GameState.screen + " (" + SCREENS[GameState.screen] + ")");

        assertEquals(0, GameState.screen);
        assertTrue(MainActivity.viewAttached);
        assertSame(host.activity, host.view.listener);
        // The game view sits in the ad container, and the AdView is the container's second child.
        assertTrue(host.view.getParent() == host.activity.findViewById(AdContainerIds.adContainerId));
        assertTrue(host.activity.adContainer.getChildAt(1) instanceof AdView);
        // Any id left at 0 would be a card whose texture never loaded.
        for (int i = 0; i < 52; i++) {
            assertNotEquals(0, GameState.textures.textureIds[i]);
        }
        assertNotEquals(0, GameState.textures.texture10);
        // Every sound has started a stream, so each has a positive id.
        assertTrue(MainActivity.sound1StreamId > 0 && MainActivity.sound2StreamId > 0 && MainActivity.sound3StreamId > 0);
    }
}
