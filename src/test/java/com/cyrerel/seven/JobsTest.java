/*
 * Drives the app the way its host would, one test per job, and checks the results. Each test uses
 * only frames, taps, the back key, lifecycle calls and dialog buttons, then reads GameState
 * statics, the saved preferences and Robolectric shadows. Every test starts from zeroed scores
 * with sound on and a new Host, so counters left in statics by an earlier test cannot leak in.
 * Scenes are reached from the main menu: soundButton opens the game (screen 3), backButton the
 * statistics (2) and quitButton the info menu (1), while musicButton flips sound.
 */
package com.cyrerel.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One test a job of the app, driven only as its host would: frames, touches and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Some tests replace this mid-way, so the second activity has to read back what the first one
     * saved.
     */
    Host host;

    @Before
    public void start() throws Exception {
        // Statics survive from test to test, so they are zeroed before the activity starts and
        // reads them.
        Host.clearSavedState();
        host = new Host();
    }

    /**
     * Idling the main looper after the click runs the button's handler and anything it posts
     * before the caller asserts.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 2: play loads the card textures once, so every texture is loaded, and deals afresh. */
    @Test
    public void playOpensAFreshDeal() throws Exception {
        // Opening the game is also what loads the card textures and starts dealing.
        host.tap(host.view.menuScene.soundButton);
        assertEquals(3, GameState.screen);
        // Kept so the second play can prove that the card texture is not loaded again, because the
        // same id comes back.
        int cards = GameState.textures.cards;
        // Every instance int field of GameTextures is treated as a texture id, and a zero would
        // mean it was never loaded.
        for (Field f : GameTextures.class.getDeclaredFields()) {
            if (f.getType() == int.class && !Modifier.isStatic(f.getModifiers())) {
                assertNotEquals(f.getName(), 0, f.getInt(GameState.textures));
            }
        }
        assertTrue(GameState.dealing);
        // A whole game, exit to the menu, then play again: the second deal must reuse the textures
        // and clear the end screen.
        host.playToEnd();
        host.tap(host.game.exitButton);
        host.tap(host.view.menuScene.soundButton);
        assertEquals(cards, GameState.textures.cards);
        assertFalse(host.game.endScreen);
        assertTrue(GameState.dealing);
    }

    /** Job 3: the sound button flips sound, its setting is saved and read back, and off is silent. */
    @Test
    public void soundButtonTogglesSavesAndSilences() {
        // getBoolean defaults to true here, so reading false proves that false was actually
        // written to "prefSound".
        host.tap(host.view.menuScene.musicButton);
        assertFalse(GameState.soundOn);
        assertFalse(host.activity.getSharedPreferences("prefSound", 0).getBoolean("prefSound", true));
        host.tap(host.view.menuScene.soundButton);
        // With sound off, opening the game must not play sound2 from pool2.
        assertFalse(shadowOf(MainActivity.pool2).wasResourcePlayed(SoundIds.sound2ResId));

        // Forced back to true so that the false seen after the new Host can only come from the
        // saved preference.
        GameState.soundOn = true;
        host = new Host();
        assertFalse(GameState.soundOn);
        host.tap(host.view.menuScene.musicButton);
        // The default is now false, so reading true proves the toggle back on was saved.
        assertTrue(host.activity.getSharedPreferences("prefSound", 0).getBoolean("prefSound", false));
        host.tap(host.view.menuScene.soundButton);
        assertTrue(shadowOf(MainActivity.pool2).wasResourcePlayed(SoundIds.sound2ResId));
    }

    /** Job 4: the statistics pages show the counts; next, previous and close. */
    @Test
    public void statisticsPagesTurnAndClose() {
        // Set before the page opens, because the statistics page reads the statics as it is
        // entered.
        GameState.matchCount = 7;
        GameState.mainScore = 1230;
        GameState.com3Lose = 5;
        host.tap(host.view.menuScene.backButton);
        FlipClock stats = host.view.pauseScene;
        assertEquals(2, GameState.screen);
        assertEquals(7, stats.timeOnes);
        // 1230 splits into the digits 1, 2, 3, 0, so the thousands cell shows 1 and the tens cell
        // shows 3.
        assertEquals(1, stats.rowAThousands);
        assertEquals(3, stats.rowATens);
        // Four next taps walk stage from 1 to 4, and page 4 shows com3Lose = 5 in colEOnes.
        for (int page = 1; page <= 4; page++) {
            host.tap(stats.nextButton);
            assertEquals(page, stats.stage);
        }
        assertEquals(5, stats.colEOnes);
        host.tap(stats.previousButton);
        assertEquals(3, stats.stage);
        // Closing goes back to the menu and resets stage to 0, so the next visit opens on the
        // first page.
        host.tap(stats.closeButton);
        assertEquals(0, GameState.screen);
        assertEquals(0, stats.stage);
    }

    /** Job 5: reset asks first; confirming zeroes and saves, cancelling keeps. */
    @Test
    public void resetAsksThenZeroesAndSaves() throws Exception {
        GameState.mainScore = 40;
        GameState.com2Second = 3;
        host.tap(host.view.menuScene.backButton);
        host.tap(host.view.pauseScene.resetButton);
        // Reset does not zero anything itself; it only opens the confirmation dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reset the statistics?", shadowOf(dialog).getTitle().toString());
        // Cancel leaves the scores untouched.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(40, GameState.mainScore);

        host.tap(host.view.pauseScene.resetButton);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming zeroes all 25 saved fields.
        for (Field f : Host.savedFields()) {
            assertEquals(0, f.getInt(null));
        }
        // The default here is -1, so reading 0 proves the zero was written to the preferences and
        // not just held in the static.
        assertEquals(0, host.activity.getPreferences(0).getInt("prefUserScore", -1));
        // The dialog leaves the statistics screen open.
        assertEquals(2, GameState.screen);
    }

    /** Job 6: the info menu opens both pages, shows the about dialog and goes back. */
    @Test
    public void infoMenuLinksAboutAndBack() {
        host.tap(host.view.menuScene.quitButton);
        MenuPanel info = host.view.resultScene;
        assertEquals(1, GameState.screen);
        host.tap(info.newGameButton);
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // intent from the following tap.
        Intent developer = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertTrue(developer.getDataString().contains("developer?id="));
        host.tap(info.optionsButton);
        Intent privacy = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("privacypolicy.html"));
        host.tap(info.aboutButton);
        // The about dialog shows its text and closes with its positive button.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Seven is"));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        host.tap(info.exitButton);
        assertEquals(0, GameState.screen);
    }

    /** Job 7: a whole game played by tap and play button, or pass, gives places, bonuses, scores. */
    @Test
    public void aWholeGameCountsPlacesAndScores() {
        host.tap(host.view.menuScene.soundButton);
        Solitaire game = host.game;
        // The deal must finish first, or the hands below would still hold 99s.
        for (int f = 0; f < 2000 && !GameState.dealFinished; f++) {
            host.frames(1);
        }
        int holder = -1;
        for (HandState hand : new HandState[] {game.pileOne, game.pileTwo, game.pileThree}) {
            assertEquals(13, hand.dealtCount);
        }
        // All four hands hold 13 dealt cards, and holder records which hand has card 45 (3 * 13 +
        // 6, suit 3 at rank index 6).
        for (int i = 0; i < 13; i++) {
            int[] held = {game.columnCards[i], game.pileOne.cards[i], game.pileTwo.cards[i], game.pileThree.cards[i]};
            for (int hand = 0; hand < 4; hand++) {
                assertNotEquals(99, held[hand]);
                holder = held[hand] == 45 ? hand : holder;
            }
        }
        host.dealt();
        // The hand holding card 45 leads the game.
        assertEquals(holder, game.currentPhase);
        // Cards 6, 19, 32 and 45 are rank index 6 of each suit, and the deal has put all four on
        // the table.
        for (int seven : new int[] {6, 19, 32, 45}) {
            assertEquals(seven, GameState.placed[seven]);
        }
        host.playToEnd();
        assertTrue(game.endScreen);
        int[] phases = {game.phaseOne, game.phaseTwo, game.phaseThree, game.phaseFour};
        int bonus = 0;
        for (int p : phases) {
            assertTrue(p >= 1 && p <= 5);
            // Places 1 to 3 earn 30, 20 and 10, and places 4 and 5 earn nothing; for example,
            // places 2, 1, 5, 3 sum to 20 + 30 + 0 + 10 = 60.
            bonus += p <= 3 ? 40 - 10 * p : 0;
        }
        // Scores started at zero, so one game's total must equal the bonuses.
        assertEquals(bonus, GameState.mainScore + GameState.pileOneScore + GameState.pileTwoScore + GameState.pileThreeScore);
        assertEquals(1, GameState.matchCount);
        // The match count and the user's score are saved as soon as the game ends.
        assertEquals(1, host.activity.getPreferences(0).getInt("prefMatchCount", 0));
        assertEquals(GameState.mainScore, host.activity.getPreferences(0).getInt("prefUserScore", -1));
    }

    /** Job 8: next starts a new deal after the interstitial; exit returns to the menu. */
    @Test
    public void endScreenNextAndExit() {
        host.tap(host.view.menuScene.soundButton);
        host.playToEnd();
        Solitaire game = host.game;
        host.tap(game.nextButton);
        // Next goes through MainActivity's interstitial step, whose show count reads 2 at this
        // point.
        assertEquals(2, MainActivity.interstitialShowCount);
        assertFalse(game.endScreen);
        host.playToEnd();
        host.tap(game.exitButton);
        assertEquals(0, GameState.screen);
    }

    /** Job 9: the back key asks; cancel keeps the game, confirm finishes. */
    @Test
    public void backKeyAsksToQuit() {
        host.activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit the game?", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancel must leave the activity running.
        assertFalse(host.activity.isFinishing());
        host.activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.activity.isFinishing());
    }

    /**
     * Job 10: pause dismisses dialogs and releases sounds; resume loads them again, and a new GL
     * context gets new textures.
     */
    @Test
    public void pauseAndResume() {
        // Opening the quit dialog gives pause a dialog to dismiss.
        host.activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SoundPool before = MainActivity.pool1;
        host.controller.pause();
        assertFalse(dialog.isShowing());
        // Pause dismisses the dialog and also drops the activity's reference to it.
        assertNull(host.activity.quitDialog);
        host.controller.resume();
        // Resume builds a new SoundPool rather than reusing the released one.
        assertNotSame(before, MainActivity.pool1);
        // A device that lost the context on pause creates the surface in a new one.
        int lostTexture = GameState.textures.texture0;
        // Creating the surface again loads the textures again, so the ids differ from the lost
        // ones.
        host.view.onSurfaceCreated(null, null);
        assertNotEquals(lostTexture, GameState.textures.texture0);
        host.frames(2);
        host.tap(host.view.menuScene.soundButton);
        // The reloaded sounds play from the new pool2 once the game opens.
        assertTrue(shadowOf(MainActivity.pool2).wasResourcePlayed(SoundIds.sound2ResId));
    }

    /** Job 11: all 25 scores and counts come back after a restart, under the same keys. */
    @Test
    public void scoresPersistAcrossRestarts() throws Exception {
        List<Field> saved = Host.savedFields();
        // The name pattern in savedFields must catch exactly the 25 values MainActivity saves.
        assertEquals(25, saved.size());
        for (int i = 0; i < saved.size(); i++) {
            // Each field gets a different value, 100 + i, so two keys swapped between fields would
            // fail the check below.
            saved.get(i).setInt(null, 100 + i);
        }
        host.activity.saveScores();
        assertEquals(GameState.com3Lose, host.activity.getPreferences(0).getInt("prefCom3_Lose", -1));
        assertEquals(GameState.mainScore, host.activity.getPreferences(0).getInt("prefUserScore", -1));
        // The statics are zeroed before the restart, so values seen afterwards can only come from
        // the preferences.
        Host.clearSavedState();
        host = new Host();
        for (int i = 0; i < saved.size(); i++) {
            assertEquals(saved.get(i).getName(), 100 + i, saved.get(i).getInt(null));
        }
    }
}
