/*
 * Tests the game's rules on a Solitaire built without an activity: which card fits, passes,
 * places, scores, statistics digits, and capping at the limits. A counting listener records how
 * often Solitaire reports a pass or a save. hold sets the main hand, and the tests then call the
 * game's own methods and read back its fields and GameState statics. Tests that need frames,
 * touches or MainActivity build a Host instead.
 */
package com.cyrerel.seven;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on: which card fits, passes, places and scores, the statistics digits,
 * the interstitial's due counts, drags, and harmless mistakes.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    Solitaire game;
    /**
     * Counted by the listener, so a test can check how many times a pass or a save was reported.
     */
    int passes, saves;

    @Before
    public void newGame() throws Exception {
        Host.clearSavedState();
        game = new Solitaire();
        game.setListener(new Solitaire.GameListener() {
            public void requestRender() {
            }

            public void saveStats() {
                saves++;
            }

            public void onPass() {
                passes++;
            }

            public void onGameFinished() {
            }

            public void playCardSound() {
            }

            public void onNextGame() {
            }
        });
        // reset runs after setListener, so the game already has a listener to report to.
        game.reset();
    }

    /**
     * Unused places are filled with 99 and activeColumn is cleared, so a selection from earlier in
     * the test cannot carry over.
     */
    private void hold(int... cards) {
        Arrays.fill(game.columnCards, 99);
        System.arraycopy(cards, 0, game.columnCards, 0, cards.length);
        game.activeColumn = 99;
    }

    @Test
    public void cardsFitOnlyNextToTheSevensOrTheirRows() {
        for (int seven : new int[] {6, 19, 32, 45}) {
            game.reset();
            for (int s : new int[] {6, 19, 32, 45}) {
                GameState.placed[s] = s;
            }
            // For seven = 19 this holds 18, 20, 17 and 21: 18 and 20 touch the seven, while 17 and
            // 21 are one rank too far away.
            hold(seven - 1, seven + 1, seven - 2, seven + 2);
            game.computeFreeColumns();
            // columnFree is true for the cards that fit nowhere (places 2 and 3); empty places
            // count as not free.
            assertArrayEquals(new boolean[] {false, false, true, true, false, false, false, false, false, false, false, false, false}, game.columnFree);
            // A free card cannot be selected, and a fitting one is selected and raised.
            game.selectColumn(2);
            assertEquals(99, game.activeColumn);
            assertFalse(game.columnSprites[2].active);
            game.selectColumn(1);
            assertEquals(1, game.activeColumn);
            assertTrue(game.columnSprites[1].active);

            // With seven - 1 on the table, seven - 2 now fits, so a row grows one rank at a time.
            GameState.placed[seven - 1] = seven - 1;
            game.updateFreeSlots();
            hold(seven - 2);
            game.selectColumn(0);
            assertEquals(0, game.activeColumn);
        }
        // A king sits above the seven of its own suit only, never below the next suit's seven.
        hold(12, 13);
        // Cards 12 and 13 are adjacent indexes, but fitting goes by rank within a suit.
        game.computeFreeColumns();
        assertTrue(game.columnFree[0] && game.columnFree[1]);
        // Once the main hand has a place, no choice counts.
        game.phaseOne = 1;
        hold(5);
        // Card 5 fits next to the 6 on the table, yet it is refused.
        game.selectColumn(0);
        assertEquals(99, game.activeColumn);
    }

    @Test
    public void aHandWithNoFitPassesAndPlaysOutOnTheFourthPass() {
        HandState hand = game.pileOne;
        Arrays.fill(hand.cards, 99);
        hand.cards[0] = 0;
        // Two cards that fit nowhere here.
        hand.cards[1] = 51;
        for (int pass = 1; pass <= 3; pass++) {
            // Each of the first three turns adds one to rounds, marks the hand as passing and
            // raises no card.
            game.setActivePile(hand);
            assertEquals(pass, hand.rounds);
            assertTrue(hand.passing);
            assertFalse(hand.sprites[0].active || hand.sprites[1].active);
        }
        game.setActivePile(hand);
        // onPass is reported on all four turns.
        assertEquals(4, passes);
        assertFalse(hand.passing);
        // On the fourth pass the hand plays out its remaining cards; the empty place 2 stays
        // inactive.
        assertTrue(hand.sprites[0].active && hand.sprites[1].active);
        assertFalse(hand.sprites[2].active);

        // With a fitting card only the first one is played, and no pass is counted.
        HandState other = game.pileTwo;
        Arrays.fill(other.cards, 99);
        other.cards[0] = 0;
        other.cards[1] = 44;
        other.cards[2] = 46;
        game.setActivePile(other);
        // A hand with a fitting card is not counted as passing: rounds stays 0, and only card 44
        // is played.
        assertEquals(0, other.rounds);
        assertTrue(other.sprites[1].active);
        assertFalse(other.sprites[2].active);
    }

    @Test
    public void placesGiveBonusesAndScoresUpToTheCaps() throws Exception {
        // Ordered by hand (main, one, two, three) to match the places, scores and bonuses arrays
        // below.
        Runnable[] assign = {game::assignSlotFour, game::assignSlotOne, game::assignSlotTwo, game::assignSlotThree};
        for (int first = 0; first < 4; first++) {
            game.reset();
            Host.clearSavedState();
            for (int k = 0; k < 4; k++) {
                // Starting from hand first, the hands finish in turn; for first = 2, pileTwo takes
                // 30, pileThree 20, main 10 and pileOne 0.
                assign[(first + k) % 4].run();
            }
            // Assigning a hand a second time must change neither its place nor its score.
            assign[first].run();
            int[] places = {game.phaseOne, game.phaseTwo, game.phaseThree, game.phaseFour};
            int[] scores = {GameState.mainScore, GameState.pileOneScore, GameState.pileTwoScore, GameState.pileThreeScore};
            int[] bonuses = {GameState.mainBonus, GameState.pileOneBonus, GameState.pileTwoBonus, GameState.pileThreeBonus};
            for (int k = 0; k < 4; k++) {
                int hand = (first + k) % 4;
                assertEquals(k + 1, places[hand]);
                assertEquals(k < 3 ? 30 - 10 * k : 0, scores[hand]);
                assertEquals(scores[hand], bonuses[hand]);
            }
        }
        game.reset();
        GameState.pileThreeScore = GameState.statLimit - 5;
        // A first place adds 30 to statLimit - 5, which would pass the limit, so the score stops
        // at statLimit.
        game.assignSlotThree();
        assertEquals(GameState.statLimit, GameState.pileThreeScore);

        // Places: main 3, pile one 4, pile two 1, pile three 2.
        game.phaseOne = 3;
        game.phaseTwo = 4;
        game.phaseThree = 1;
        game.phaseFour = 2;
        GameState.com2First = GameState.statLimit;
        game.recordStats();
        // The second call must count nothing: one match and one save.
        game.recordStats();
        assertEquals(1, GameState.matchCount);
        assertEquals(1, GameState.userThird);
        assertEquals(1, GameState.com1Fourth);
        // A count already at statLimit stays there.
        assertEquals(GameState.statLimit, GameState.com2First);
        assertEquals(1, GameState.com3Second);
        assertEquals(1, saves);
    }

    @Test
    public void aHandEmptiedAfterFourPassesLoses() {
        game.phaseTwo = 5;
        game.phaseThree = 1;
        game.phaseFour = 2;
        game.phaseOne = 3;
        game.recordStats();
        // Place 5 counts as a loss for the hand that took it.
        assertEquals(1, GameState.com1Lose);
        game.markSlotUsed(1);
        game.markSlotUsed(1);
        game.assignSlotTwo();
        game.assignSlotThree();
        game.checkRoundDone();
        // After slot 1 is marked twice and piles two and three get places, checkRoundDone marks
        // the game almost done.
        assertTrue(game.almostDone);
    }

    @Test
    public void statisticsDigitsSplitWithoutLeadingZerosAndCap() {
        FlipClock stats = new FlipClock();
        // An inner zero is kept, so 1204567 fills row C's seven cells as 1, 2, 0, 4, 5, 6, 7.
        stats.storeRowDigits(1204567, 2);
        assertArrayEquals(new int[] {1, 2, 0, 4, 5, 6, 7}, new int[] {stats.rowCMillions, stats.rowCHundredThousands,
                stats.rowCTenThousands, stats.rowCThousands, stats.rowCHundreds, stats.rowCTens, stats.rowCOnes});
        // 305 fills only the low cells, and the higher ones stay 0.
        stats.storeColumnDigits(305, 4);
        assertArrayEquals(new int[] {0, 0, 0, 0, 3, 0, 5}, new int[] {stats.colDMillions, stats.colDHundredThousands,
                stats.colDTenThousands, stats.colDThousands, stats.colDHundreds, stats.colDTens, stats.colDOnes});
        // 123456789 does not fit in seven cells, so every cell shows 9.
        GameState.mainScore = 123456789;
        stats.animateRowA();
        assertEquals(9, stats.rowAMillions);
        assertEquals(9, stats.rowAOnes);
        // 10000000 is one past 9999999, so it is capped as well.
        stats.setTime(10000000);
        assertEquals(9, stats.timeMillions);

        // setPileValue splits 4321 into pile three's seven digit fields.
        game.setPileValue(4321, 3);
        assertArrayEquals(new int[] {0, 0, 0, 4, 3, 2, 1}, new int[] {game.pileThree.millions, game.pileThree.hundredThousands,
                game.pileThree.tenThousands, game.pileThree.thousands, game.pileThree.hundreds, game.pileThree.tens, game.pileThree.ones});
    }

    @Test
    public void interstitialIsDueAtCountsOneAndFiveOnly() {
        Host host = new Host();
        StringBuilder waited = new StringBuilder();
        for (int next = 1; next <= 6; next++) {
            GameState.dealPending = false;
            // If dealPending is still false, the deal is waiting for the interstitial ('A');
            // otherwise the deal was marked due at once ('-').
            host.activity.showInterstitialIfDue();
            waited.append(GameState.dealPending ? '-' : 'A');
            // Once the looper has run, the deal is due either way.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(GameState.dealPending);
        }
        // The interstitial comes up only on the first and fourth calls.
        assertEquals("A--A--", waited.toString());

        // With status 2 the deal must be due at once, and the finally block puts back 1 for later
        // tests.
        j1.c_2.status = 2;
        try {
            host = new Host();
            GameState.dealPending = false;
            host.activity.showInterstitialIfDue();
            assertTrue(GameState.dealPending);
        } finally {
            j1.c_2.status = 1;
        }
    }

    @Test
    public void draggingUpPlaysAndDraggingBackKeepsTheCardRaisedAndSelected() {
        Host host = new Host();
        host.tap(host.view.menuScene.soundButton);
        host.dealt();
        Solitaire game = host.game;
        int i = host.awaitPlayable();
        int filled = game.columnsFilled;
        Sprite card = game.columnSprites[i];
        float x = host.visibleX(i);
        // Press at y = -0.45 and move up to -0.25, which is far enough to begin a slide.
        host.press(x, -0.45f);
        host.move(x, -0.25f);
        host.frames(2);
        assertTrue(game.pendingSlide);
        host.move(x, 0.1f);
        host.frames(2);
        // While dragged, the card's centre sits baseOffset / 10 above the finger: 0.1 + 0.02835.
        assertEquals(0.1f + GameState.baseOffset / 10, (card.top + card.bottom) / 2, 1e-4f);
        host.move(x, -0.45f);
        host.frames(10);
        host.release(x, -0.45f);
        host.frames(2);
        // Dragging back down and releasing keeps the card selected and raised cardStep above its
        // home.
        assertEquals(i, GameState.selectedColumn);
        assertEquals(card.homeTop + GameState.cardStep, card.top, 1e-4f);
        // The play button then plays it, and the hand is one card shorter.
        host.tap(game.yesButton);
        host.frames(30);
        assertEquals(filled - 1, game.columnsFilled);

        i = host.awaitPlayable();
        x = host.visibleX(i);
        host.press(x, -0.45f);
        host.move(x, -0.25f);
        host.move(x, 0.1f);
        // Releasing high up plays the card without the play button.
        host.release(x, 0.1f);
        host.frames(30);
        assertEquals(filled - 2, game.columnsFilled);
    }

    @Test
    public void passingFourTimesFinishesLast() {
        Host host = new Host();
        host.tap(host.view.menuScene.soundButton);
        Solitaire game = host.game;
        for (int f = 0; f < 30000 && !game.endScreen; f++) {
            if (host.playersTurn()) {
                host.tap(game.noButton);
            }
            host.frames(1);
        }
        // Passing every turn ends after four rounds, with the main hand in place 5 and counted as
        // a loss.
        assertEquals(4, game.completedRounds);
        assertEquals(5, game.phaseOne);
        assertEquals(1, GameState.userLose);
    }

    @Test
    public void mistakesChangeNothing() {
        Host host = new Host();
        // A tap on an empty point of the menu must not change the screen.
        host.tap(0.5f, -0.9f);
        assertEquals(0, GameState.screen);
        assertFalse(host.view.menuScene.enabled || host.view.menuScene.soundButton.isVisible);

        host.tap(host.view.menuScene.soundButton);
        Solitaire game = host.game;
        host.awaitPlayable();
        // With no card selected, the play button does nothing.
        host.tap(game.yesButton);
        assertEquals(99, game.activeColumn);
        for (int i = 0; i < game.columnsFilled; i++) {
            if (game.columnFree[i]) {
                // Tapping a card that fits nowhere neither selects it nor lifts it from its home.
                host.tapCard(i);
                assertTrue(GameState.selectedColumn != i);
                assertEquals(game.columnSprites[i].homeTop, game.columnSprites[i].top, 1e-6f);
            }
        }
        // None of the wrong taps leaves the game busy.
        assertFalse(game.busy);
    }
}
