package com.cyrerel.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command of the README: starts the app as its host does and prints the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final String[] SCREENS = {"main menu", "info menu", "statistics", "game"};

    @Test
    public void start() throws Exception {
        Host.clearSavedState();
        Host host = new Host();
        System.out.println("Seven started: screen " + GameState.screen + " (" + SCREENS[GameState.screen] + ")");
        assertNotNull(host.view);
        assertEquals(0, GameState.screen);
        assertNotEquals(0, GameState.textures.texture0);
    }
}
