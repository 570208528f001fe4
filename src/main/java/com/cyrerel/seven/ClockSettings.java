package com.cyrerel.seven;

/**
 * MainActivity's and FlipClock's name for GameState.
 */
public class ClockSettings extends GameState {
}
