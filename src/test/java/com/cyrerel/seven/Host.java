package com.cyrerel.seven;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host under Robolectric: starts MainActivity, does what a device's GL thread does
 * (surface callbacks and frames on the view itself) and sends touches at scene coordinates.
 */
class Host {
    static final int WIDTH = 1080, HEIGHT = 1920;
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final MatrixHolder view;
    final Solitaire game;

    /**
     * Statics outlive an activity; a test starts from zero scores with sound on, as a new install
     * would.
     */
    static void clearSavedState() throws IllegalAccessException {
        for (Field f : savedFields()) {
            f.setInt(null, 0);
        }
        GameState.soundOn = true;
    }

    /** The 25 values MainActivity saves: games played, four scores and twenty place counts. */
    static List<Field> savedFields() {
        List<Field> saved = new ArrayList<>();
        for (Field f : GameState.class.getDeclaredFields()) {
            if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())
                    && f.getName().matches("matchCount|.*Score|(user|com\\d).*")) {
                saved.add(f);
            }
        }
        return saved;
    }

    Host() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The consent answer is posted; running it attaches the game view.
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout container = activity.findViewById(AdContainerIds.adContainerId);
        MatrixHolder found = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof MatrixHolder) {
                found = (MatrixHolder) child;
            }
        }
        view = found;
        game = view.gameScene;
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, WIDTH, HEIGHT);
        frames(4);
    }

    /** One frame 33 ms after the last, with the main looper's due tasks run first. */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            view.onDrawFrame(null);
        }
    }

    private void send(int action, float x, float y) {
        float px = WIDTH / 2f + x / GameState.aspectRatio * (WIDTH / 2f);
        float py = HEIGHT / 2f - y * (HEIGHT / 2f);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    void press(float x, float y) {
        send(MotionEvent.ACTION_DOWN, x, y);
    }

    void move(float x, float y) {
        send(MotionEvent.ACTION_MOVE, x, y);
    }

    void release(float x, float y) {
        send(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap at the point, then frames for the scene to act on it. */
    void tap(float x, float y) {
        press(x, y);
        release(x, y);
        frames(3);
    }

    void tap(Sprite s) {
        tap((s.left + s.right) / 2, (s.top + s.bottom) / 2);
    }

    /** The player may choose a card, play or pass. */
    boolean playersTurn() {
        return GameState.screen == 3 && !game.endScreen && game.gameOver && !game.pendingDeal
                && !GameState.dealing && !GameState.dealFinished && game.currentPhase == 0
                && game.phaseOne == 99 && !game.almostDone && game.completedRounds < 4
                && !game.busy && !game.roundPending && !game.stockPile.active
                && game.activeColumn == 99 && game.yesButton.enabled;
    }

    /** A place in the hand that holds a card fitting an open slot, or -1. */
    int playable() {
        for (int i = 0; i < game.columnsFilled; i++) {
            if (game.columnCards[i] != 99 && !game.columnFree[i]) {
                return i;
            }
        }
        return -1;
    }

    /** The x of the part of hand card i that the next card does not cover. */
    float visibleX(int i) {
        Sprite s = game.columnSprites[i];
        float right = i + 1 < game.columnsFilled ? Math.min(s.right, game.columnSprites[i + 1].left) : s.right;
        return (s.left + right) / 2;
    }

    void tapCard(int i) {
        Sprite s = game.columnSprites[i];
        tap(visibleX(i), (s.homeTop + s.homeBottom) / 2);
    }

    /** Runs frames until the deal is done and the sevens are out, or the player's turn. */
    void dealt() {
        for (int f = 0; f < 2000 && !(game.gameOver && game.currentPhase != 99 && !game.pendingDeal); f++) {
            frames(1);
        }
    }

    /** Frames until the player's turn with a playable card, passing while none is playable. */
    int awaitPlayable() {
        for (int f = 0; f < 5000; f++) {
            if (playersTurn()) {
                if (playable() >= 0) {
                    return playable();
                }
                tap(game.noButton);
            }
            frames(1);
        }
        return -1;
    }

    /** Plays as a plain player: the first playable card by tap and play button, else pass. */
    void playToEnd() {
        for (int f = 0; f < 30000 && !game.endScreen; f++) {
            if (playersTurn()) {
                int i = playable();
                if (i >= 0) {
                    tapCard(i);
                    frames(4);
                    tap(game.yesButton);
                } else {
                    tap(game.noButton);
                }
            }
            frames(1);
        }
    }
}
