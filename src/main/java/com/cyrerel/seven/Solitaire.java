package com.cyrerel.seven;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Solitaire {
	
	/**
	 * Receives every outward event: card sounds, render requests, passes, game end, saving stats
	 * and the next-game request. The game calls it without null checks, so setListener must run
	 * before any card lands.
	 */
	GameListener listener;
	//the shared GameState, reached through this name
	final GameState clock = new GameState();
	//digits of the main score, most significant first
	int countOne, countTwo, countThree, countFour, countFive, countSix, countSeven;
	/**
	 * Scales the duration of slideBackCard and returnCard, which multiply it by the fraction of
	 * cardStep still to travel.
	 */
	int dealSpacing = 50;
	/**
	 * Animation time for cards sliding from a hand to the table. The player's slides and the
	 * opening slides always use it; the piles use it only until fastMode is set.
	 */
	int speed = 500;
	/**
	 * Animation time of each card flight from the deck to a hand place during the deal.
	 */
	int flightSpeed = 300;
	//counter for the number of sevens slid to the table
	int finishedCount;
	/**
	 * True from the moment initColumns marks the opening cards until animateAll sees the fourth
	 * one land. While it is set, renderScene sends every frame to animateAll.
	 */
	boolean pendingDeal;
	//positions of the sevens in each hand
	int colSix, colNineteen, colThirtyTwo, colFortyFive, pileOneSix, pileOneNineteen, pileOneThirtyTwo, pileOneFortyFive, pileTwoSix, pileTwoNineteen, pileTwoThirtyTwo, pileTwoFortyFive, pileThreeSix, pileThreeNineteen, pileThreeThirtyTwo, pileThreeFortyFive;
	/**
	 * Set by checkRoundDone once three hands are accounted for. From then on the yes and no
	 * buttons are ignored, and advancePhase activates every card of the next hand, so the last
	 * hand plays out automatically.
	 */
	boolean almostDone;
	//has the game ended
	boolean endScreen;
	/**
	 * Player place whose card is sliding to the table in updateMain, or 99 when none is chosen;
	 * reset back to 99 when the turn's wait ends.
	 */
	int activeColumn;
	/**
	 * While true, updateMain lets the selected player card follow the touch and skips the rest of
	 * the turn.
	 */
	boolean pendingSlide;
	/**
	 * Used as a timer rather than drawn. Its active flag means a move has just finished and the
	 * turn should end after a pause, and delay or delayIn bring elapsed back to 0 when the pause
	 * is over.
	 */
	Sprite stockPile;
	/**
	 * Timer started by recordStats; renderScene shows the end screen once its 1000 delay runs out.
	 */
	Sprite wastePile;
	/**
	 * Once set, waits shrink from 500 to 50 and pile slides take 50. It is set when the player
	 * lands a card during forced play or empties the hand, and cleared only by reset.
	 */
	boolean fastMode;
	
	/**
	 * Whose turn it is: 0 for the player, 1 to 3 for pileOne to pileThree, and 99 before the
	 * opening has finished.
	 */
	int currentPhase;
	/**
	 * The hand that held card index 45 in initColumns (0 for the player, 1 to 3 for the piles).
	 * animateAll copies it into currentPhase, so that hand moves first.
	 */
	int pileKind;
	/**
	 * Number of cards left in the player's hand. It selects the layout in refreshSlots and bounds
	 * the drawing loop in renderScene.
	 */
	int columnsFilled;
	//number of completed rounds
	int completedRounds;
	/**
	 * Finishing result of the player and of pileOne to pileThree: 1 to 4 by the order the hands
	 * empty, 5 after four passes, 99 while still playing.
	 */
	int phaseOne, phaseTwo, phaseThree, phaseFour;
	/**
	 * The four finishing places in order. Each entry is 99 while free, or the id of the hand that
	 * took it (0 for the player, 1 to 3 for the piles).
	 */
	int[] slots;
	/**
	 * currentPhase values of hands that left after four passes, filled in order by markSlotUsed;
	 * checkRoundDone counts these together with slots.
	 */
	int[] happyState;
	/**
	 * True after the no button is pressed, until the badge pulse and the stockPile wait finish and
	 * the turn moves on.
	 */
	boolean roundPending;
	/**
	 * Gate for dropCard. It is cleared when the drop animation ends, so each drop plays once.
	 */
	boolean dropPending;
	/**
	 * Set once recordStats has logged the game. It stops further logging and keeps later landings
	 * from restarting the stockPile wait.
	 */
	boolean finalized;
	/**
	 * Frontier cards, one pair per block of 13 indices. The odd-numbered fields lead downward from
	 * the block's index 6 and the even-numbered ones upward; updateFreeSlots computes them.
	 */
	int leftSlotOne, leftSlotTwo, leftSlotThree, leftSlotFour, leftSlotFive, leftSlotSix, leftSlotSeven, leftSlotEight;
	//card indices of the player's hand, 99 marks an empty place
	int[] columnCards;
	/**
	 * True for player places holding a card that matches no frontier. renderScene draws those
	 * places with drawTileHighlighted during the player's turn.
	 */
	boolean[] columnFree;
	/**
	 * The three automatic hands. Each keeps its cards, sprites, pass count (rounds), passing and
	 * declared flags, and score digits.
	 */
	HandState pileOne, pileTwo, pileThree;
	//all 52 cards are dealt; set until the next deal
	boolean gameOver;
	//flag that there is activity in respective mode
	boolean busy;
	
	/**
	 * Draws every card recorded in clock.placed on the table; the constructor hands it cardScale
	 * for its layout methods.
	 */
	VertexWriter vertexWriter;
	Sprite background, header, pileOneHeader, pileTwoHeader, pileThreeHeader;
	/**
	 * One flight sprite per dealt card: 0 to 12 fly to the player, 13 to 25 to pileOne, 26 to 38
	 * to pileTwo, and 39 to 51 to pileThree.
	 */
	Sprite[] cardSprites;
	/**
	 * Deck image drawn on the table spot of card index 19 until the last flight sprite starts.
	 */
	Sprite deckSprite;
	/**
	 * One sprite per player hand place, 13 in all, re-laid by refreshSlots whenever the hand
	 * shrinks.
	 */
	Sprite[] columnSprites;
	Sprite pileOneBadge, pileTwoBadge, pileThreeBadge, mainBadge, pileOneRoundIcon, pileTwoRoundIcon, pileThreeRoundIcon, mainRoundIcon, pileOneRoundLabel, pileTwoRoundLabel, pileThreeRoundLabel, mainRoundLabel, pileOnePlaceIcon, pileTwoPlaceIcon, pileThreePlaceIcon, mainPlaceIcon; 
	SpriteRenderer slotRenderer;
	//yes and no buttons
	Sprite yesButton, noButton; 
	//Card row values
	float[] pileOneLeft, pileOneRight, pileOneTop, pileOneBottom, pileTwoLeft, pileTwoRight, pileTwoTop, pileTwoBottom, pileThreeLeft, pileThreeRight, pileThreeTop, pileThreeBottom;
	//Dialog box Sprites 
	Sprite nextButton, exitButton, bonusFrame, bonusTitle, mainBonusLabel, pileOneBonusLabel, pileTwoBonusLabel, pileThreeBonusLabel, mainBonusOnes, mainBonusTens, scoreFrame, scoreTitle, mainScoreLabel, pileOneScoreLabel, pileTwoScoreLabel, pileThreeScoreLabel;
	Sprite mainOnes, mainTens, mainHundreds, mainThousands, mainTenThousands, mainHundredThousands, mainMillions, pileOneBonusOnes, pileOneBonusTens;
	Sprite pileOneOnes, pileOneTens, pileOneHundreds, pileOneThousands, pileOneTenThousands, pileOneHundredThousands, pileOneMillions, pileTwoBonusOnes, pileTwoBonusTens;
	Sprite pileTwoOnes, pileTwoTens, pileTwoHundreds, pileTwoThousands, pileTwoTenThousands, pileTwoHundredThousands, pileTwoMillions, pileThreeBonusOnes, pileThreeBonusTens;
	Sprite pileThreeOnes, pileThreeTens, pileThreeHundreds, pileThreeThousands, pileThreeTenThousands, pileThreeHundredThousands, pileThreeMillions;
	//card settings
	float cardGapA, cardGapB, cardScale;
	/**
	 * Time accumulated during the deal. animateFlights compares it against thresholds 40 apart to
	 * stagger the flights.
	 */
	float elapsedTime;
	/**
	 * Cards assigned so far by dealDeck; 0 makes dealDeck rebuild and shuffle deckOrder, and 52
	 * sets gameOver.
	 */
	int dealtCount;
	/**
	 * Shuffled card order, a raw List read with Integer casts. Entries 0 to 12 become 99 once
	 * given to the player, and animateFlights reads the piles' cards from positions 13 to 51.
	 */
	List deckOrder;
	/**
	 * The player's 13 dealt cards. renderScene sorts them right after dealDeck, so they land in
	 * the hand in ascending order.
	 */
	int[] dealtOrder;
	
	/**
	 * Re-lays the player's remaining cards after the hand shrinks. columnsFilled picks one of
	 * thirteen edge sets from clock, from tailD for 13 cards down to ear for 1, and the loop bound
	 * shrinks with it. With 10 cards left, only places 0 to 9 are touched, using the tailA arrays.
	 * It relies on columnCards being sorted with the 99 entries last; places holding 99 are
	 * skipped, and a columnsFilled of 0 or above 13 matches no case and changes nothing.
	 */
	public synchronized void refreshSlots() {
	    int maxIdx;
		switch (columnsFilled) {
		case 13:
			maxIdx = columnSprites.length;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.tailDX1[i];
					spr.right = clock.tailDX2[i];
					spr.top = clock.tailDY1[i];
					spr.bottom = clock.tailDY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			// Each case returns, so exactly one layout is applied per call.
			return;
		case 12:
			maxIdx = columnSprites.length - 1;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.tailCX1[i];
					spr.right = clock.tailCX2[i];
					spr.top = clock.tailCY1[i];
					spr.bottom = clock.tailCY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 11:
			maxIdx = columnSprites.length - 2;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.tailBX1[i];
					spr.right = clock.tailBX2[i];
					spr.top = clock.tailBY1[i];
					spr.bottom = clock.tailBY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 10:
			maxIdx = columnSprites.length - 3;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.tailAX1[i];
					spr.right = clock.tailAX2[i];
					spr.top = clock.tailAY1[i];
					spr.bottom = clock.tailAY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 9:
			maxIdx = columnSprites.length - 4;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.pawDX1[i];
					spr.right = clock.pawDX2[i];
					spr.top = clock.pawDY1[i];
					spr.bottom = clock.pawDY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 8:
			maxIdx = columnSprites.length - 5;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.pawCX1[i];
					spr.right = clock.pawCX2[i];
					spr.top = clock.pawCY1[i];
					spr.bottom = clock.pawCY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 7:
			maxIdx = columnSprites.length - 6;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.pawBX1[i];
					spr.right = clock.pawBX2[i];
					spr.top = clock.pawBY1[i];
					spr.bottom = clock.pawBY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 6:
			maxIdx = columnSprites.length - 7;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.pawAX1[i];
					spr.right = clock.pawAX2[i];
					spr.top = clock.pawAY1[i];
					spr.bottom = clock.pawAY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 5:
			maxIdx = columnSprites.length - 8;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.mouthX1[i];
					spr.right = clock.mouthX2[i];
					spr.top = clock.mouthY1[i];
					spr.bottom = clock.mouthY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 4:
			maxIdx = columnSprites.length - 9;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.noseBX1[i];
					spr.right = clock.noseBX2[i];
					spr.top = clock.noseBY1[i];
					spr.bottom = clock.noseBY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 3:
			maxIdx = columnSprites.length - 10;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.noseAX1[i];
					spr.right = clock.noseAX2[i];
					spr.top = clock.noseAY1[i];
					spr.bottom = clock.noseAY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 2:
			maxIdx = columnSprites.length - 11;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.whiskerX1[i];
					spr.right = clock.whiskerX2[i];
					spr.top = clock.whiskerY1[i];
					spr.bottom = clock.whiskerY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		case 1:
			maxIdx = columnSprites.length - 12;
			for (int i = 0; i < maxIdx; i++) {
				int val = columnCards[i];
				
				if (val != 99) {
					Sprite spr = columnSprites[i];
					spr.left = clock.earX1[i];
					spr.right = clock.earX2[i];
					spr.top = clock.earY1[i];
					spr.bottom = clock.earY2[i];
					spr.drawTile(clock.textures.cards, 0, val);
					columnSprites[i].applyBounds();
				}
			}
			return;
		}
	}
	/**
	 * Starts playing the card in player place value if it is playable, but only while the player
	 * is still in the game (phaseOne 99). The card must equal a frontier value and lie inside that
	 * frontier's block range. For example, with leftSlotTwo at 7, card 7 passes the second test,
	 * becomes activeColumn and has its sprite activated; updateMain then slides it to the table
	 * over later frames. A card matching no frontier leaves everything unchanged, and value must
	 * be a place from 0 to 12.
	 */
	public synchronized void selectColumn(int value) {
		
		if (phaseOne == 99) {
			int i = columnCards[value];
			
			if (i == leftSlotOne && i >= 0 && i <= 6) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotTwo && i >= 6 && i <= 12) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotThree && i >= 13 && i <= 19) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotFour && i >= 19 && i <= 25) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotFive && i >= 26 && i <= 32) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotSix && i >= 32 && i <= 38) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotSeven && i >= 39 && i <= 45) {
				activeColumn = value;
				columnSprites[value].active = true;
				return;
			}
			if (i == leftSlotEight && i >= 45 && i <= 51) {
				activeColumn = value;
				columnSprites[value].active = true;
			}
		}
	}
	/**
	 * Runs one frame of the player's turn, with value as the frame time for the animations. A
	 * player who already has a place only waits through updateIdle. Otherwise the method either
	 * finishes a pass wait or handles, in this order: the touch drag, the yes and no buttons,
	 * forced slides, the chosen card's slide and the closing stockPile wait. Any step still in
	 * progress returns early; falling through to the end gives the turn away through advancePhase.
	 */
	public synchronized void updateMain(long value) {
		int i, j;
		float wait;
		
		if (phaseOne != 99) {
			updateIdle(value);
		}
		else {
			// After a pass, the badge pulses and delayIn runs. Only when its elapsed is back to 0
			// do the buttons return and the turn moves on.
			if (roundPending) {
				// Waits are 500 until fastMode is set and 50 after that, making later turns ten
				// times quicker.
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				mainBadge.pulse(clock.textures.badge, 1.15F, wait, 0, value);
				stockPile.delayIn(wait, value);
				if (stockPile.elapsed != 0)
					return;
				roundPending = false;
				yesButton.enabled = true;
				noButton.enabled = true;
				busy = false;
			}
			else {
				
				// During a drag, the selected card follows the touch and is redrawn, and nothing
				// else in the turn runs until the drag ends or the place empties.
				if (pendingSlide) {
					i = clock.selectedColumn;
					if (i != 99 && columnCards[i] != 99) {
						columnSprites[i].followTouch();
						columnSprites[clock.selectedColumn].drawTile(clock.textures.cards, 0, columnCards[clock.selectedColumn]);
						return;
					}
				}
				// The buttons are skipped in the final stage, where every remaining card is played
				// without input.
				if (yesButton.enabled && !almostDone) {
					if (!yesButton.isVisible)
						yesButton.drawSprite(clock.textures.texture29);
					else {
						yesButton.drawShadow(clock.textures.texture29);
						if (yesButton.isDirty) {
							// Confirms the chosen card through selectColumn; with no choice (99)
							// it only clears busy.
							i = activeColumn;
							if (i != 99)
								selectColumn(i);
							else
								busy = false;
							yesButton.isDirty = false;
							yesButton.isVisible = false;
						}
					}
				}
				if (noButton.enabled && !almostDone) {
					if (!noButton.isVisible)
						noButton.drawSprite(clock.textures.texture30);
					else {
						noButton.drawShadow(clock.textures.texture30);
						// Counts a pass and starts the pass wait. On the fourth pass the wait is
						// skipped and every card still in hand is activated, so the forced-slide
						// block below plays them all.
						if (noButton.isDirty) {
							noButton.isDirty = false;
							noButton.isVisible = false;
							completedRounds++;
							roundPending = true;
							if (completedRounds == 4) {
								roundPending = false;
								for (i = 0; i < columnCards.length; i++) {
									if (columnCards[i] != 99)
										columnSprites[i].active = true;
								}
							}
						}
					}
				}
				// Forced play after four passes or in the final stage: every active card slides to
				// its table spot. Each landing records the card in clock.placed, empties its
				// place, recomputes the frontiers and lowers columnsFilled.
				if (completedRounds == 4 || almostDone) {
					if (completedRounds == 4) {
						if (!fastMode)
							wait = 500;
						else
							wait = 50;
						if (phaseOne == 99)
							mainBadge.pulse(clock.textures.badge, 1.15F, wait, 0, value);
					}
					for (i = 0; i < columnSprites.length; i++) {
						Sprite spr = columnSprites[i];
						
						if (spr.active && columnCards[i] != 99) {
							spr.setStart(spr.homeLeft, spr.homeRight, spr.homeTop, spr.homeBottom);
							columnSprites[i].setEnd(clock.mainX1[columnCards[i]], clock.mainX2[columnCards[i]], clock.mainY1[columnCards[i]], clock.mainY2[columnCards[i]]);
							columnSprites[i].depth = 0;
							columnSprites[i].drawTile(clock.textures.cards, 0, columnCards[i]);
							columnSprites[i].animate(speed, value);
							if (columnSprites[i].elapsed == 0) {
								columnSprites[i].fadingOut = false;
								clock.placed[columnCards[i]] = columnCards[i];
								columnCards[i] = 99;
								updateFreeSlots();
								columnSprites[i].finishMove();
								columnsFilled--;
								//check for empty column
								boolean empty = true;
								for (j = 0; j < columnCards.length; j++) {
									if (columnCards[j] != 99) {
										empty = false;
										break;
									}
								}
								// The hand is now empty. After four passes the player gets place 5
								// and is logged in happyState; in the final stage the player takes
								// the next finishing slot with its bonus. recordStats then logs
								// the game if all four places are known.
								if (empty) {
									listener.playCardSound();
									if (completedRounds == 4) {
										phaseOne = 5;
										markSlotUsed(currentPhase);
										checkRoundDone();
									}
									else if (almostDone)
										assignSlotFour();
									recordStats();
								}
								// Set on every landing in forced play, so all waits after this
								// point are 50.
								fastMode = true;
								// Unless the game is already logged, this starts the stockPile
								// wait that ends the turn further down.
								if (!finalized)
									stockPile.active = true;
								
							}
						}
					}
				}
				// The chosen card starts from its snapshot edges when a snapshot was taken,
				// otherwise from its home left and right with anchorX and anchorY as top and
				// bottom.
				if (activeColumn != 99) {
					Sprite spr = columnSprites[activeColumn];
					
					if (spr.active && columnCards[activeColumn] != 99) {
						if (spr.snapshotTaken)
							spr.setStart(spr.snapLeft, spr.snapRight, spr.snapTop, spr.snapBottom);
						else
							spr.setStart(spr.homeLeft, spr.homeRight, spr.anchorX, spr.anchorY);
						columnSprites[activeColumn].setEnd(clock.mainX1[columnCards[activeColumn]], clock.mainX2[columnCards[activeColumn]], clock.mainY1[columnCards[activeColumn]], clock.mainY2[columnCards[activeColumn]]);
						columnSprites[activeColumn].depth = 0;
						columnSprites[activeColumn].drawTile(clock.textures.cards, 0, columnCards[activeColumn]);
						columnSprites[activeColumn].animate(speed, value);
						// On landing the card is recorded on the table, its place emptied, the
						// frontiers refreshed and selectedColumn reset to 99.
						if (columnSprites[activeColumn].elapsed == 0) {
							listener.playCardSound();
							clock.placed[columnCards[activeColumn]] = columnCards[activeColumn];
							columnCards[activeColumn] = 99;
							updateFreeSlots();
							columnSprites[activeColumn].finishMove();
							columnsFilled--;
							clock.selectedColumn = 99;
							// empty ends true only if every entry is 99: any card breaks out with
							// false, while each 99 sets true before the next entry is checked.
							boolean empty = false;
							for (i = 0; i < columnCards.length; i++) {
								if (columnCards[i] != 99) {
									empty = false;
									break;
								}
								empty = true;
							}
							// Card indices run from 0 to 51, so sorting moves every 99 after the
							// cards; for example {3, 99, 17} becomes {3, 17, 99}. refreshSlots and
							// the drawing loop in renderScene depend on this order, and the free
							// flags are recomputed for the shifted places.
							Arrays.sort(columnCards);
							maybeComputeFree();
							refreshSlots();
							// An emptied hand takes the next finishing slot; checkRoundDone and
							// recordStats follow, and fastMode speeds up the rest of the game.
							if (empty) {
								assignSlotFour();
								checkRoundDone();
								recordStats();
								fastMode = true;
							}
							if (!finalized)
								stockPile.active = true;
						}
					}
				}
				// No move has finished yet, so the turn keeps waiting for input.
				if (!stockPile.active)
					return;
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				// When stockPile's wait runs out, the buttons are re-enabled, the choice is
				// cleared and advancePhase hands the turn to the next hand still playing.
				stockPile.delay(wait, value);
				if (stockPile.elapsed != 0)
					return;
				yesButton.enabled = true;
				noButton.enabled = true;
				activeColumn = 99;
				busy = false;
			}
			advancePhase();	
		}
	}
	/**
	 * Draws the player's score on the end screen without leading zeros. The score is clamped to
	 * clock.maxTime and split by setPileValue with type 0; the first branch whose higher digits
	 * are all zero decides how many tiles are drawn. For 305, countOne to countFour are 0 and
	 * countFive is 3, so the hundreds, tens and ones tiles show 3, 0 and 5. A score of 0 draws a
	 * single 0 tile.
	 */
	public synchronized void drawCounters() {
		setPileValue((clock.mainScore <= clock.maxTime ? clock.mainScore : clock.maxTime), 0);		
			if (countOne == 0 && countTwo == 0 && countThree == 0 && countFour == 0 && countFive == 0 && countSix == 0) {
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
			else if (countOne == 0 && countTwo == 0 && countThree == 0 && countFour == 0 && countFive == 0) {
				mainTens.drawTile(clock.textures.digits, 1, countSix);
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
			else if (countOne == 0 && countTwo == 0 && countThree == 0 && countFour == 0) {
				mainHundreds.drawTile(clock.textures.digits, 1, countFive);
				mainTens.drawTile(clock.textures.digits, 1, countSix);
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
			else if (countOne == 0 && countTwo == 0 && countThree == 0) {
				mainThousands.drawTile(clock.textures.digits, 1, countFour);
				mainHundreds.drawTile(clock.textures.digits, 1, countFive);
				mainTens.drawTile(clock.textures.digits, 1, countSix);
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
			else if (countOne == 0 && countTwo == 0) {
				mainTenThousands.drawTile(clock.textures.digits, 1, countThree);
				mainThousands.drawTile(clock.textures.digits, 1, countFour);
				mainHundreds.drawTile(clock.textures.digits, 1, countFive);
				mainTens.drawTile(clock.textures.digits, 1, countSix);
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
			else if (countOne == 0) {
				mainHundredThousands.drawTile(clock.textures.digits, 1, countTwo);
				mainTenThousands.drawTile(clock.textures.digits, 1, countThree);
				mainThousands.drawTile(clock.textures.digits, 1, countFour);
				mainHundreds.drawTile(clock.textures.digits, 1, countFive);
				mainTens.drawTile(clock.textures.digits, 1, countSix);
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
			else {
				mainMillions.drawTile(clock.textures.digits, 1, countOne);
				mainHundredThousands.drawTile(clock.textures.digits, 1, countTwo);
				mainTenThousands.drawTile(clock.textures.digits, 1, countThree);
				mainThousands.drawTile(clock.textures.digits, 1, countFour);
				mainHundreds.drawTile(clock.textures.digits, 1, countFive);
				mainTens.drawTile(clock.textures.digits, 1, countSix);
				mainOnes.drawTile(clock.textures.digits, 1, countSeven);
			}
	}
	/**
	 * Logs a finished game once. It acts only when every hand has a place (no phase is 99) and
	 * finalized is still false; callers run it after every landing, so this guard keeps counts
	 * from repeating. The match count and one place counter for each of the four hands grow by
	 * one, never past clock.statLimit, with values 1 to 4 meaning places and 5 the four-pass exit.
	 * The listener then hears onGameFinished and saveStats, and wastePile starts the delay that
	 * leads to the end screen.
	 */
	public synchronized void recordStats() {
		if (!finalized && phaseOne != 99 && phaseTwo != 99 && phaseThree != 99 && phaseFour != 99) {
			if (clock.matchCount < clock.statLimit)
				clock.matchCount++;
			
			if (phaseOne == 1) {
				if (clock.userFirst < clock.statLimit)
					clock.userFirst++;
			}
			else if (phaseOne == 2) {
				if (clock.userSecond < clock.statLimit)
					clock.userSecond++;
			}
			else if (phaseOne == 3) {
				if (clock.userThird < clock.statLimit)
					clock.userThird++;
			}
			else if (phaseOne == 4) {
				if (clock.userFourth < clock.statLimit)
					clock.userFourth++;
			}
			else if (phaseOne == 5) {
				if (clock.userLose < clock.statLimit)
					clock.userLose++;
			}
			
			if (phaseTwo == 1) {
				if (clock.com1First < clock.statLimit)
					clock.com1First++;
			}
			else if (phaseTwo == 2) {
				if (clock.com1Second < clock.statLimit)
					clock.com1Second++;
			}
			else if (phaseTwo == 3) {
				if (clock.com1Third < clock.statLimit)
					clock.com1Third++;
			}
			else if (phaseTwo == 4) {
				if (clock.com1Fourth < clock.statLimit)
					clock.com1Fourth++;
			}
			else if (phaseTwo == 5) {
				if (clock.com1Lose < clock.statLimit)
					clock.com1Lose++;
			}
			
			if (phaseThree == 1) {
				if (clock.com2First < clock.statLimit)
					clock.com2First++;
			}
			else if (phaseThree == 2) {
				if (clock.com2Second < clock.statLimit)
					clock.com2Second++;
			}
			else if (phaseThree == 3) {
				if (clock.com2Third < clock.statLimit)
					clock.com2Third++;
			}
			else if (phaseThree == 4) {
				if (clock.com2Fourth < clock.statLimit)
					clock.com2Fourth++;
			}
			else if (phaseThree == 5) {
				if (clock.com2Lose < clock.statLimit)
					clock.com2Lose++;
			}
			
			if (phaseFour == 1) {
				if (clock.com3First < clock.statLimit)
					clock.com3First++;
			}
			else if (phaseFour == 2) {
				if (clock.com3Second < clock.statLimit)
					clock.com3Second++;
			}
			else if (phaseFour == 3) {
				if (clock.com3Third < clock.statLimit)
					clock.com3Third++;
			}
			else if (phaseFour == 4) {
				if (clock.com3Fourth < clock.statLimit)
					clock.com3Fourth++;
			}
			else if (phaseFour == 5) {
				if (clock.com3Lose < clock.statLimit)
					clock.com3Lose++;
			}
			
			listener.onGameFinished();
			
			listener.saveStats();
			
			// Setting finalized here, after the counts, is what blocks the next landing's call
			// from logging the same game again.
			finalized = true;
			wastePile.active = true;
		}
	}
	
	/**
	 * Animates player place value from its anchor back to its home edges, with capacity as the
	 * frame time. The duration is dealSpacing × (cardStep − anchorX) / cardStep, so with cardStep
	 * 0.1 and anchorX 0.05 it gets 50 × 0.5 = 25. renderScene calls this every frame while moving
	 * is set, and moving is cleared once elapsed returns to 0.
	 */
	synchronized void slideBackCard(int value, long capacity) {
		//drive card back
		columnSprites[value].setStart(columnSprites[value].homeLeft, columnSprites[value].homeRight, columnSprites[value].anchorX, columnSprites[value].anchorY);
		columnSprites[value].setEnd(columnSprites[value].homeLeft, columnSprites[value].homeRight, columnSprites[value].homeTop, columnSprites[value].homeBottom);				
		columnSprites[value].drawTile(clock.textures.cards, 0, columnCards[value]);
		
		columnSprites[value].animateSlide(dealSpacing * ((clock.cardStep - columnSprites[value].anchorX) / clock.cardStep), capacity);
		if (columnSprites[value].elapsed == 0)
			columnSprites[value].moving = false;
	}
	
	/**
	 * Lowers a released player card by one cardStep, moving it from its snapshot edges over 200 at
	 * depth −0.2. It only acts while dropPending is set and the place holds a card. On the last
	 * frame the edges shift down by cardStep. If the touch point falls outside the lowered card's
	 * rectangle, the new top and bottom become its anchor and moving is set, so renderScene then
	 * calls slideBackCard. In both cases active, dropping and dropPending are cleared.
	 */
	synchronized void dropCard(int i, long value) {
		if (dropPending && columnCards[i] != 99) {
			columnSprites[i].setStart(columnSprites[i].snapLeft, columnSprites[i].snapRight, columnSprites[i].snapTop, columnSprites[i].snapBottom);
			columnSprites[i].setEnd(columnSprites[i].homeLeft, columnSprites[i].homeRight, columnSprites[i].homeTop + clock.cardStep, columnSprites[i].homeBottom + clock.cardStep);
			columnSprites[i].depth = -0.2F;
			columnSprites[i].drawTile(clock.textures.cards, 0, columnCards[i]);
			columnSprites[i].animate(200, value);
			
			//if move is done
			if (columnSprites[i].elapsed == 0) {
				columnSprites[i].finishMove();
				if (MatrixHolder.touchX <= columnSprites[i].right && MatrixHolder.touchX >= columnSprites[i].left && MatrixHolder.touchY <= columnSprites[i].homeTop + clock.cardStep && MatrixHolder.touchY >= columnSprites[i].homeBottom) {
					columnSprites[i].top += clock.cardStep;
					columnSprites[i].bottom += clock.cardStep;
				}
				else {
					columnSprites[i].top += clock.cardStep;
					
					columnSprites[i].bottom += clock.cardStep;
					columnSprites[i].anchorX = columnSprites[i].top;
					columnSprites[i].anchorY = columnSprites[i].bottom;
					columnSprites[i].fadingOut = false;
					columnSprites[i].moving = true;
				}
				columnSprites[i].active = false;
				columnSprites[i].dropping = false;
				dropPending = false;
			}
		}
	}
	
	/**
	 * Slides place i from its anchor to its home edges lowered by cardStep, with the same
	 * distance-scaled duration as slideBackCard. renderScene calls it for the selected place while
	 * fadingIn is set. When it ends, fadingOut replaces fadingIn, which stops these calls.
	 */
	synchronized void returnCard(int i, long value) {
		//drive card back
		columnSprites[i].setStart(columnSprites[i].homeLeft, columnSprites[i].homeRight, columnSprites[i].anchorX, columnSprites[i].anchorY);
		columnSprites[i].setEnd(columnSprites[i].homeLeft, columnSprites[i].homeRight, columnSprites[i].homeTop + clock.cardStep, columnSprites[i].homeBottom + clock.cardStep);				
		columnSprites[i].drawTile(clock.textures.cards, 0, columnCards[i]);
		
		columnSprites[i].animateSlide(dealSpacing * ((clock.cardStep - columnSprites[i].anchorX) / clock.cardStep), value);
		if (columnSprites[i].elapsed == 0) {
			columnSprites[i].fadingOut = true;
			columnSprites[i].fadingIn = false;
		}
	}
	/**
	 * With both buttons disabled, updateMain neither draws them nor reacts to their flags.
	 */
	synchronized void hideButtons() {
		noButton.enabled = false;
		yesButton.enabled = false;
	}
	synchronized void showButtons() {
		noButton.enabled = true;
		yesButton.enabled = true;
	}
	
	/**
	 * Shows a pass count from 0 to 3 by choosing the icon texture; the label texture changes only
	 * at 3. Other values draw nothing, and renderScene calls this only for hands still playing.
	 */
	synchronized void setCardFace(Sprite sprite1, Sprite sprite2, int value) {
		switch (value) {
		case 0:
			sprite1.drawSprite(clock.textures.texture18);
			sprite2.drawSprite(clock.textures.texture22);
			return;
		case 1:
			sprite1.drawSprite(clock.textures.texture19);
			sprite2.drawSprite(clock.textures.texture22);
			return;
		case 2:
			sprite1.drawSprite(clock.textures.texture20);
			sprite2.drawSprite(clock.textures.texture22);
			return;
		case 3:
			sprite1.drawSprite(clock.textures.texture21);
			sprite2.drawSprite(clock.textures.texture23);
			return;
		}
	}
	/**
	 * Draws the place icon for results 1 to 5. A hand still playing holds 99, which matches no
	 * case, so no icon appears.
	 */
	synchronized void setFaceIndex(Sprite sprite, int value) {
		switch (value) {
		case 1:
			sprite.drawSprite(clock.textures.texture24);
			return;
		case 2:
			sprite.drawSprite(clock.textures.texture25);
			return;
		case 3:
			sprite.drawSprite(clock.textures.texture26);
			return;
		case 4:
			sprite.drawSprite(clock.textures.texture27);
			return;
		case 5:
			sprite.drawSprite(clock.textures.texture28);
			return;
		}
	}
	
	/**
	 * Must run before rendering starts, because listener is used without any null check.
	 */
	void setListener(GameListener value) {
		listener = value;
	}
	
	/**
	 * Places every sprite for the factor scale. setBounds takes left, right, top, bottom and
	 * depth, as the pile card arrays show; most horizontal edges are multiplied by scale while
	 * vertical ones stay fixed. Each pile's header, badge, pass icon and place icon share one x
	 * range: −0.945 to −0.435, −0.255 to 0.255, or 0.435 to 0.945 times scale. Hand places get
	 * depth −3 + 0.01 × place, so each place sits 0.01 deeper than the one before it.
	 */
	public synchronized void layoutAll(float scale) {
		int i;
		
		background.setBounds(scale * -1.0F, scale, 1, -1, -9);
		header.setBounds(0.7F * scale, scale * 0.9F, 0.98F, 0.92F, -3);
		stockPile.setBounds(scale * -0.0F, 0.0F * scale, 0, -0.0F, -9);
		slotRenderer.initShaders();
		mainBadge.setBounds(-0.945F * scale, -0.68F * scale, -0.07000001F, -0.14F, -1.5F);
		mainRoundIcon.setBounds(-0.68F * scale, -0.435F * scale, -0.07000001F, -0.14F, -1.5F);
		mainRoundLabel.setBounds(-0.68F * scale, -0.435F * scale, -0.07000001F, -0.14F, -1.5F);
		mainPlaceIcon.setBounds(-0.945F * scale, -0.435F * scale, -0.06F, -0.14F, -1.5F);
		yesButton.setBounds(0.35F * scale, 0.95F * scale, 0, -0.14F, -3);
		noButton.setBounds(-0.32F * scale, 0.28F * scale, 0, -0.14F, -3);
		pileOneHeader.setBounds(-0.945F * scale, -0.435F * scale, 0.9F, 0.8F, -3);
		pileOneBadge.setBounds(-0.945F * scale, -0.68F * scale, 0.69F, 0.62F, -3);
		pileOneRoundIcon.setBounds(-0.68F * scale, -0.435F * scale, 0.69F, 0.62F, -3);
		pileOneRoundLabel.setBounds(-0.68F * scale, -0.435F * scale, 0.69F, 0.62F, -3);
		pileOnePlaceIcon.setBounds(-0.945F * scale, -0.435F * scale, 0.7F, 0.62F, -3);
		pileTwoHeader.setBounds(-0.255F * scale, 0.255F * scale, 0.9F, 0.8F, -3);
		pileTwoBadge.setBounds(-0.255F * scale, 0.01F * scale, 0.69F, 0.62F, -3);
		pileTwoRoundIcon.setBounds(0.01F * scale, 0.255F * scale, 0.69F, 0.62F, -3);
		pileTwoRoundLabel.setBounds(0.01F * scale, 0.255F * scale, 0.69F, 0.62F, -3);
		pileTwoPlaceIcon.setBounds(-0.255F * scale, 0.255F * scale, 0.7F, 0.62F, -3);
		pileThreeHeader.setBounds(0.435F * scale, 0.945F * scale, 0.9F, 0.8F, -3);
		pileThreeBadge.setBounds(0.435F * scale, 0.7F * scale, 0.69F, 0.62F, -3);
		pileThreeRoundIcon.setBounds(0.71F * scale, 0.945F * scale, 0.69F, 0.62F, -3);
		pileThreeRoundLabel.setBounds(0.71F * scale, 0.945F * scale, 0.69F, 0.62F, -3);
		pileThreePlaceIcon.setBounds(0.435F * scale, 0.945F * scale, 0.7F, 0.62F, -3);
		for (i = 0; i < pileOne.sprites.length; i++) {
			pileOne.sprites[i].setBounds(pileOneLeft[i], pileOneRight[i], pileOneTop[i], pileOneBottom[i], -3 + (i * 0.01F));
			pileTwo.sprites[i].setBounds(pileTwoLeft[i], pileTwoRight[i], pileTwoTop[i], pileTwoBottom[i], -3 + (i * 0.01F));
			pileThree.sprites[i].setBounds(pileThreeLeft[i], pileThreeRight[i], pileThreeTop[i], pileThreeBottom[i], -3 + (i * 0.01F));
		}
		// Column sprites start in the full 13-card layout; refreshSlots moves them to smaller
		// layouts as cards leave.
		for (i = 0; i < columnSprites.length; i++) {
			columnSprites[i].setBounds(clock.tailDX1[i], clock.tailDX2[i], clock.tailDY1[i], clock.tailDY2[i], -3 + (i * 0.01F));
		}
		// All 52 flight sprites begin on the table spot of card index 19, the spot animateFlights
		// flies from. homeDepth keeps each one's stacking depth.
		for (i = 0; i < 52; i++) {
			cardSprites[i].setBounds(clock.mainX1[19], clock.mainX2[19], clock.mainY1[19], clock.mainY2[19], -1 + (i * 0.01F));
			cardSprites[i].homeDepth = cardSprites[i].depth;
		}
		deckSprite.setBounds(clock.mainX1[19], clock.mainX2[19], clock.mainY1[19], clock.mainY2[19], -0.47000003F);
		// The bonus and score dialogs each hold four rows, ordered player, pileOne, pileTwo,
		// pileThree from top to bottom, with the frame drawn 0.03 wider on both sides.
		bonusFrame.setBounds(-0.6F * scale - 0.03F, 0.63F * scale + 0.03F, 0.88F, 0.33999997F, -5);
		bonusTitle.setBounds(-0.6F * scale, 0.0F * scale, 0.84999996F, 0.77F, -3);
		mainBonusLabel.setBounds(-0.6F * scale, 0.0F * scale, 0.75F, 0.66999996F, -3);
		mainBonusTens.setBounds(0.45F * scale, 0.54F * scale, 0.75F, 0.66999996F, -3);
		mainBonusOnes.setBounds(0.54F * scale, 0.63F * scale, 0.75F, 0.66999996F, -3);
		scoreFrame.setBounds(-0.6F * scale - 0.03F, 0.63F * scale + 0.03F, 0.27F, -0.27F, -5);
		scoreTitle.setBounds(-0.6F * scale, 0.0F * scale, 0.24000001F, 0.16F, -3);
		mainScoreLabel.setBounds(-0.6F * scale, 0.0F * scale, 0.14F, 0.06F, -3);
		// Score digits step 0.09 × scale from millions at 0 to ones at 0.54, the same order in
		// which setPileValue produces them.
		mainMillions.setBounds(0.0F * scale, 0.09F * scale, 0.14F, 0.06F, -3);
		mainHundredThousands.setBounds(0.09F * scale, 0.18F * scale, 0.14F, 0.06F, -3);
		mainTenThousands.setBounds(0.18F * scale, 0.27F * scale, 0.14F, 0.06F, -3);
		mainThousands.setBounds(0.27F * scale, 0.36F * scale, 0.14F, 0.06F, -3);
		mainHundreds.setBounds(0.36F * scale, 0.45F * scale, 0.14F, 0.06F, -3);
		mainTens.setBounds(0.45F * scale, 0.54F * scale, 0.14F, 0.06F, -3);
		mainOnes.setBounds(0.54F * scale, 0.63F * scale, 0.14F, 0.06F, -3);
		pileOneBonusLabel.setBounds(-0.6F * scale, 0.0F * scale, 0.65F, 0.57F, -3);
		pileOneBonusTens.setBounds(0.45F * scale, 0.54F * scale, 0.65F, 0.57F, -3);
		pileOneBonusOnes.setBounds(0.54F * scale, 0.63F * scale, 0.65F, 0.57F, -3);
		pileOneScoreLabel.setBounds(-0.6F * scale, 0.0F * scale, 0.04F, -0.04F, -3);
		pileOneMillions.setBounds(0.0F * scale, 0.09F * scale, 0.04F, -0.04F, -3);
		pileOneHundredThousands.setBounds(0.09F * scale, 0.18F * scale, 0.04F, -0.04F, -3);
		pileOneTenThousands.setBounds(0.18F * scale, 0.27F * scale, 0.04F, -0.04F, -3);
		pileOneThousands.setBounds(0.27F * scale, 0.36F * scale, 0.04F, -0.04F, -3);
		pileOneHundreds.setBounds(0.36F * scale, 0.45F * scale, 0.04F, -0.04F, -3);
		pileOneTens.setBounds(0.45F * scale, 0.54F * scale, 0.04F, -0.04F, -3);
		pileOneOnes.setBounds(0.54F * scale, 0.63F * scale, 0.04F, -0.04F, -3);
		pileTwoBonusLabel.setBounds(-0.6F * scale, 0.0F * scale, 0.54999995F, 0.46999997F, -3);
		pileTwoBonusTens.setBounds(0.45F * scale, 0.54F * scale, 0.54999995F, 0.46999997F, -3);
		pileTwoBonusOnes.setBounds(0.54F * scale, 0.63F * scale, 0.54999995F, 0.46999997F, -3);
		pileTwoScoreLabel.setBounds(-0.6F * scale, 0.0F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoMillions.setBounds(0.0F * scale, 0.09F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoHundredThousands.setBounds(0.09F * scale, 0.18F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoTenThousands.setBounds(0.18F * scale, 0.27F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoThousands.setBounds(0.27F * scale, 0.36F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoHundreds.setBounds(0.36F * scale, 0.45F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoTens.setBounds(0.45F * scale, 0.54F * scale, -0.060000002F, -0.14000002F, -3);
		pileTwoOnes.setBounds(0.54F * scale, 0.63F * scale, -0.060000002F, -0.14000002F, -3);
		pileThreeBonusLabel.setBounds(-0.6F * scale, 0.0F * scale, 0.45F, 0.36999997F, -3);
		pileThreeBonusTens.setBounds(0.45F * scale, 0.54F * scale, 0.45F, 0.36999997F, -3);
		pileThreeBonusOnes.setBounds(0.54F * scale, 0.63F * scale, 0.45F, 0.36999997F, -3);
		pileThreeScoreLabel.setBounds(-0.6F * scale, 0.0F * scale, -0.16F, -0.24000001F, -3);
		pileThreeMillions.setBounds(0.0F * scale, 0.09F * scale, -0.16F, -0.24000001F, -3);
		pileThreeHundredThousands.setBounds(0.09F * scale, 0.18F * scale, -0.16F, -0.24000001F, -3);
		pileThreeTenThousands.setBounds(0.18F * scale, 0.27F * scale, -0.16F, -0.24000001F, -3);
		pileThreeThousands.setBounds(0.27F * scale, 0.36F * scale, -0.16F, -0.24000001F, -3);
		pileThreeHundreds.setBounds(0.36F * scale, 0.45F * scale, -0.16F, -0.24000001F, -3);
		pileThreeTens.setBounds(0.45F * scale, 0.54F * scale, -0.16F, -0.24000001F, -3);
		pileThreeOnes.setBounds(0.54F * scale, 0.63F * scale, -0.16F, -0.24000001F, -3);
		// Next sits on the right and exit on the left, on the same row below the score dialog.
		nextButton.setBounds(0.1F * scale, 0.7F * scale, -0.4F, -0.55F, -3);
		exitButton.setBounds(-0.7F * scale, -0.1F * scale, -0.4F, -0.55F, -3);		
	}
	
	//splits a score into its decimal digits
	public synchronized void setPileValue(int value, int type) {
		// Each step removes the digit times its place value. For 1234567, rest goes 234567, 34567,
		// 4567 and 567, giving the digits 1, 2, 3, 4, 5, 6, 7. Values of ten million or more would
		// leave millions above 9, which is why the shown callers clamp to clock.maxTime first.
		int rest;
		
		int millions = value / 1000000;
		rest = value - 1000000 * millions;
		int hundredThousands = rest / 100000;
		rest = rest - 100000 * hundredThousands;
		int tenThousands = rest / 10000;
		rest = rest - tenThousands * 10000;
		int thousands = rest / 1000;
		rest = rest - thousands * 1000;
		int hundreds = rest / 100;
		int tens = (rest - hundreds * 100) / 10;
		// For non-negative values, value % 10 equals the ones digit the subtraction chain would
		// give.
		int ones = value % 10;
		
		// Type 0 fills the player's count fields, types 1 to 3 the digit fields of the matching
		// pile; any other type stores nothing.
		if (type == 0) {
			countOne = millions;
			countTwo = hundredThousands;
			countThree = tenThousands;
			countFour = thousands;
			countFive = hundreds;
			countSix = tens;
			countSeven = ones;
		}
		else {
			HandState state;
			if (type == 1)
				state = pileOne;
			else if (type == 2)
				state = pileTwo;
			else if (type == 3)
				state = pileThree;
			else
				return;
			state.millions = millions;
			state.hundredThousands = hundredThousands;
			state.tenThousands = tenThousands;
			state.thousands = thousands;
			state.hundreds = hundreds;
			state.tens = tens;
			state.ones = ones;
		}
	}
	
	/**
	 * Runs one frame of the deal, with moveTime as the frame time added to elapsedTime at the end.
	 * Flights start 40 apart: player cards at 0 to 480, pileOne at 520 to 1000, pileTwo at 1040 to
	 * 1520, pileThree at 1560 to 2040. Each active flight goes from card index 19's spot to its
	 * hand place, and landing writes the card into the hand. A hand's whole block is skipped once
	 * its place 12 is filled. The method returns true if any flight drew this frame, otherwise the
	 * value passed in.
	 */
	public synchronized boolean animateFlights(boolean value, long moveTime) {
		int i;
		
		// The deck image stays until the last flight sprite has been activated.
		if (!cardSprites[51].active)
			deckSprite.drawTile(clock.textures.cards, 2, 0);
		// The start checks look at the target place still being 99, so a card already landed is
		// never started again.
		if (columnCards[12] == 99) {
			if (columnCards[0] == 99)
				cardSprites[0].active = true;
			if (columnCards[1] == 99 && elapsedTime > 40)
				cardSprites[1].active = true;
			if (columnCards[2] == 99 && elapsedTime > 80)
				cardSprites[2].active = true;
			if (columnCards[3] == 99 && elapsedTime > 120)
				cardSprites[3].active = true;
			if (columnCards[4] == 99 && elapsedTime > 160)
				cardSprites[4].active = true;
			if (columnCards[5] == 99 && elapsedTime > 200)
				cardSprites[5].active = true;
			if (columnCards[6] == 99 && elapsedTime > 240)
				cardSprites[6].active = true;
			if (columnCards[7] == 99 && elapsedTime > 280)
				cardSprites[7].active = true;
			if (columnCards[8] == 99 && elapsedTime > 320)
				cardSprites[8].active = true;
			if (columnCards[9] == 99 && elapsedTime > 360)
				cardSprites[9].active = true;
			if (columnCards[10] == 99 && elapsedTime > 400)
				cardSprites[10].active = true;
			if (columnCards[11] == 99 && elapsedTime > 440)
				cardSprites[11].active = true;
			if (columnCards[12] == 99 && elapsedTime > 480)
				cardSprites[12].active = true;
			
			for (i = 0; i < columnSprites.length; i++) {
				Sprite spr = cardSprites[i];
				if (spr.active) {
					spr.setStart(clock.mainX1[19], clock.mainX2[19], clock.mainY1[19], clock.mainY2[19]);
					spr.setEnd(columnSprites[i].homeLeft, columnSprites[i].homeRight, columnSprites[i].homeTop, columnSprites[i].homeBottom);
					
					// Player cards fly face up from dealtOrder, while pile cards below fly as
					// backs (tile row 2, column 0).
					spr.drawTile(clock.textures.cards, 0, dealtOrder[i]);
					spr.animate(flightSpeed, moveTime);
					if (spr.elapsed == 0) {
						// dealtOrder was sorted right after dealDeck, so the player's places fill
						// in ascending card order.
						columnCards[i] = dealtOrder[i];
						spr.finishMove();
					}
					value = true;
				}
			}
		}
		if (pileOne.cards[12] == 99) {
			if (pileOne.cards[0] == 99) {
				if (elapsedTime > 520)
					cardSprites[13].active = true;
			}
			if (pileOne.cards[1] == 99 && elapsedTime > 560)
				cardSprites[14].active = true;
			if (pileOne.cards[2] == 99 && elapsedTime > 600)
				cardSprites[15].active = true;
			if (pileOne.cards[3] == 99 && elapsedTime > 640)
				cardSprites[16].active = true;
			if (pileOne.cards[4] == 99 && elapsedTime > 680)
				cardSprites[17].active = true;
			if (pileOne.cards[5] == 99 && elapsedTime > 720)
				cardSprites[18].active = true;
			if (pileOne.cards[6] == 99 && elapsedTime > 760)
				cardSprites[19].active = true;
			if (pileOne.cards[7] == 99 && elapsedTime > 800)
				cardSprites[20].active = true;
			if (pileOne.cards[8] == 99 && elapsedTime > 840)
				cardSprites[21].active = true;
			if (pileOne.cards[9] == 99 && elapsedTime > 880)
				cardSprites[22].active = true;
			if (pileOne.cards[10] == 99 && elapsedTime > 920)
				cardSprites[23].active = true;
			if (pileOne.cards[11] == 99 && elapsedTime > 960)
				cardSprites[24].active = true;
			if (pileOne.cards[12] == 99 && elapsedTime > 1000)
				cardSprites[25].active = true;
			
			for (i = 0; i < columnSprites.length; i++) {
				Sprite spr = cardSprites[13 + i];
				if (spr.active) {
					spr.setStart(clock.mainX1[19], clock.mainX2[19], clock.mainY1[19], clock.mainY2[19]);
					spr.setEnd(pileOne.sprites[i].homeLeft, pileOne.sprites[i].homeRight, pileOne.sprites[i].homeTop, pileOne.sprites[i].homeBottom);
					
					spr.drawTile(clock.textures.cards, 2, 0);
					spr.animate(flightSpeed, moveTime);
					if (spr.elapsed == 0) {
						// pileOne's cards are read from deckOrder positions 13 to 25, the part
						// dealDeck counted for it.
						pileOne.cards[i] = (Integer) deckOrder.get(13 + i);
						spr.finishMove();
					}
					value = true;
				}
			}
		}
		if (pileTwo.cards[12] == 99) {
			if (pileTwo.cards[0] == 99) {
				if (elapsedTime > 1040)
					cardSprites[26].active = true;
			}
			if (pileTwo.cards[1] == 99 && elapsedTime > 1080)
				cardSprites[27].active = true;
			if (pileTwo.cards[2] == 99 && elapsedTime > 1120)
				cardSprites[28].active = true;
			if (pileTwo.cards[3] == 99 && elapsedTime > 1160)
				cardSprites[29].active = true;
			if (pileTwo.cards[4] == 99 && elapsedTime > 1200)
				cardSprites[30].active = true;
			if (pileTwo.cards[5] == 99 && elapsedTime > 1240)
				cardSprites[31].active = true;
			if (pileTwo.cards[6] == 99 && elapsedTime > 1280)
				cardSprites[32].active = true;
			if (pileTwo.cards[7] == 99 && elapsedTime > 1320)
				cardSprites[33].active = true;
			if (pileTwo.cards[8] == 99 && elapsedTime > 1360)
				cardSprites[34].active = true;
			if (pileTwo.cards[9] == 99 && elapsedTime > 1400)
				cardSprites[35].active = true;
			if (pileTwo.cards[10] == 99 && elapsedTime > 1440)
				cardSprites[36].active = true;
			if (pileTwo.cards[11] == 99 && elapsedTime > 1480)
				cardSprites[37].active = true;
			if (pileTwo.cards[12] == 99 && elapsedTime > 1520)
				cardSprites[38].active = true;
			
			for (i = 0; i < columnSprites.length; i++) {
				Sprite spr = cardSprites[26 + i];
				if (spr.active) {
					spr.setStart(clock.mainX1[19], clock.mainX2[19], clock.mainY1[19], clock.mainY2[19]);
					spr.setEnd(pileTwo.sprites[i].homeLeft, pileTwo.sprites[i].homeRight, pileTwo.sprites[i].homeTop, pileTwo.sprites[i].homeBottom);
					
					spr.drawTile(clock.textures.cards, 2, 0);
					spr.animate(flightSpeed, moveTime);
					if (spr.elapsed == 0) {
						// pileTwo's cards are read from deckOrder positions 26 to 38.
						pileTwo.cards[i] = (Integer) deckOrder.get(26 + i);
						spr.finishMove();
					}
					value = true;
				}
			}
		}
		if (pileThree.cards[12] == 99) {
			if (pileThree.cards[0] == 99) {
				if (elapsedTime > 1560)
					cardSprites[39].active = true;
			}
			if (pileThree.cards[1] == 99 && elapsedTime > 1600)
				cardSprites[40].active = true;
			if (pileThree.cards[2] == 99 && elapsedTime > 1640)
				cardSprites[41].active = true;
			if (pileThree.cards[3] == 99 && elapsedTime > 1680)
				cardSprites[42].active = true;
			if (pileThree.cards[4] == 99 && elapsedTime > 1720)
				cardSprites[43].active = true;
			if (pileThree.cards[5] == 99 && elapsedTime > 1760)
				cardSprites[44].active = true;
			if (pileThree.cards[6] == 99 && elapsedTime > 1800)
				cardSprites[45].active = true;
			if (pileThree.cards[7] == 99 && elapsedTime > 1840)
				cardSprites[46].active = true;
			if (pileThree.cards[8] == 99 && elapsedTime > 1880)
				cardSprites[47].active = true;
			if (pileThree.cards[9] == 99 && elapsedTime > 1920)
				cardSprites[48].active = true;
			if (pileThree.cards[10] == 99 && elapsedTime > 1960)
				cardSprites[49].active = true;
			if (pileThree.cards[11] == 99 && elapsedTime > 2000)
				cardSprites[50].active = true;			
			if (pileThree.cards[12] == 99 && elapsedTime > 2040)
				cardSprites[51].active = true;
			
			for (i = 0; i < columnSprites.length; i++) {
				Sprite spr = cardSprites[39 + i];
				if (spr.active) {
					spr.setStart(clock.mainX1[19], clock.mainX2[19], clock.mainY1[19], clock.mainY2[19]);
					spr.setEnd(pileThree.sprites[i].homeLeft, pileThree.sprites[i].homeRight, pileThree.sprites[i].homeTop, pileThree.sprites[i].homeBottom);
					
					spr.drawTile(clock.textures.cards, 2, 0);
					spr.animate(flightSpeed, moveTime);
					if (spr.elapsed == 0) {
						// pileThree's cards are read from deckOrder positions 39 to 51.
						pileThree.cards[i] = (Integer) deckOrder.get(39 + i);
						spr.finishMove();
						// When pileThree's last card lands the deal ends: dealing clears, and
						// dealFinished lets renderScene pause and then start the opening.
						if (i == 12) {
							clock.dealFinished = true;
							clock.dealing = false;
						}
					}
					value = true;
				}
			}
		}
		elapsedTime += (float) moveTime;
		return value;
	}
	
	/**
	 * Assigns the shuffled deck to the four hands. On the first call (dealtCount 0), deckOrder is
	 * filled with 0 to 51 and shuffled three times with Collections.shuffle. Walking deckOrder,
	 * each card not yet taken goes to the first hand with fewer than 13 cards, trying the player,
	 * pileOne, pileTwo and pileThree in that order, and clock.deck marks it taken with 99. After
	 * reset this gives the player positions 0 to 12, pileOne 13 to 25, pileTwo 26 to 38 and
	 * pileThree 39 to 51. gameOver turns true at 52.
	 */
	public synchronized void dealDeck() {
		int i;
		
		if (dealtCount == 0) {
			columnsFilled = 0;
			pileOne.dealtCount = 0;
			pileTwo.dealtCount = 0;
			pileThree.dealtCount = 0;
			for (i = 0; i < 52; i++) {
				deckOrder.add(i);
			}
			Collections.shuffle(deckOrder);
			Collections.shuffle(deckOrder);
			Collections.shuffle(deckOrder);
		}
		for (i = 0; i < 52; i++) {
			// The nested tests fall through to the next hand only when the current one already has
			// 13 cards. A card already taken (deck entry 99) matches none of the branches and is
			// skipped.
			if (clock.deck[(Integer) deckOrder.get(i)] == 99 || columnsFilled == 13) {
				if (clock.deck[(Integer) deckOrder.get(i)] == 99 || pileOne.dealtCount == 13) {
					if (clock.deck[(Integer) deckOrder.get(i)] == 99 || pileTwo.dealtCount == 13) {
						if (clock.deck[(Integer) deckOrder.get(i)] != 99 && pileThree.dealtCount != 13) {
							pileThree.dealtCount++;
							dealtCount++;
							clock.deck[(Integer) deckOrder.get(i)] = 99;
						}
					}
					else {
						// The piles are only counted here; their actual cards are read later from
						// deckOrder by position in animateFlights.
						pileTwo.dealtCount++;
						dealtCount++;
						clock.deck[(Integer) deckOrder.get(i)] = 99;
					}
				}
				else {
					pileOne.dealtCount++;
					dealtCount++;
					clock.deck[(Integer) deckOrder.get(i)] = 99;
				}
			}
			else {
				columnsFilled++;
				dealtCount++;
				clock.deck[(Integer) deckOrder.get(i)] = 99;
				// The player's cards are copied into dealtOrder, and their deckOrder entries
				// become 99. After reset, i stays within 0 to 12 here because the player's 13
				// cards are taken first.
				dealtOrder[i] = (Integer) deckOrder.get(i);
				deckOrder.set(i, 99);
			}
		}
		if (dealtCount == 52)
			gameOver = true;
	}
	
	/**
	 * Runs one frame of pileOne's turn, with pileForce as the frame time. It plays while pileOne
	 * is still in the game, or while stockPile is active so that a turn that just ended can finish
	 * its wait. A pass pulses the badge, and finishPile ends the turn after the wait. Otherwise
	 * each active card slides to the table, taking speed, or 50 in fastMode. A hand that has a
	 * place and no pending wait only idles through updateIdle.
	 */
	public synchronized void updatePileOne(long pileForce) {
		int j, k;
		float wait;
		
		if (phaseTwo == 99 || stockPile.active) {
			if (pileOne.passing) {
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				pileOneBadge.pulse(clock.textures.badge, 1.15F, wait, 0, pileForce);
				finishPile(pileOne, pileForce);
				return;
			}
			// After four passes the badge pulses on every frame while the hand plays out its
			// cards.
			if (pileOne.rounds == 4) {
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				if (phaseTwo == 99) {
					pileOneBadge.pulse(clock.textures.badge, 1.15F, wait, 0, pileForce);
				}
			}
			for (j = 0; j < pileOne.sprites.length; j++) {
				Sprite spr = pileOne.sprites[j];
				
				if (spr.active && pileOne.cards[j] != 99) {
					spr.setStart(spr.homeLeft, spr.homeRight, spr.homeTop, spr.homeBottom);
					pileOne.sprites[j].setEnd(clock.mainX1[pileOne.cards[j]], clock.mainX2[pileOne.cards[j]], clock.mainY1[pileOne.cards[j]], clock.mainY2[pileOne.cards[j]]);
					pileOne.sprites[j].depth = 0;
					pileOne.sprites[j].drawTile(clock.textures.cards, 0, pileOne.cards[j]);
					if (!fastMode)
						pileOne.sprites[j].animate(speed, pileForce);
					else
						pileOne.sprites[j].animate(50, pileForce);
					// A landing records the card on the table, empties its place and recomputes
					// the frontiers before the emptiness check.
					if (pileOne.sprites[j].elapsed == 0) {
						clock.placed[pileOne.cards[j]] = pileOne.cards[j];
						pileOne.cards[j] = 99;
						updateFreeSlots();
						pileOne.sprites[j].finishMove();
						//check for an empty hand
						boolean empty = true;
						for (k = 0; k < pileOne.cards.length; k++) {
							if (pileOne.cards[k] != 99) {
								empty = false;
								break;
							}
						}
						// Emptied after four passes: place 5 plus an entry in happyState. Every
						// other landing refreshes the hand's own state instead.
						if (pileOne.rounds == 4 && empty) {
							listener.playCardSound();
							phaseTwo = 5;
							markSlotUsed(currentPhase);
						}
						else {
							listener.playCardSound();
							pileOne.refresh();
						}
						// An emptied hand takes the next finishing slot and its bonus, but only
						// when its declared flag is set.
						if (pileOne.declared && empty) {
							assignSlotOne();
						}
						// checkRoundDone and recordStats run after every landing, so the final
						// stage and the stats log begin as soon as their conditions hold.
						checkRoundDone();
						recordStats();
						// The remaining cards move to the front so setActivePile scans them in
						// order. This is skipped in the final stage and after four passes, when
						// every card is already sliding.
						if (phaseTwo == 99 && !almostDone) {
							if (pileOne.rounds != 4)
								compactArray(pileOne.cards);
						}
						if (!finalized)
							stockPile.active = true;
					}
				}
			}
			// If no move has finished, the slides continue next frame; after a move, updateIdle
			// runs the wait and passes the turn.
			if (!stockPile.active)
				return;
		}
		updateIdle(pileForce);
	}
	
	/**
	 * Draws pileOne's clamped score with the same leading-zero rule as drawCounters, using the
	 * digits that setPileValue stores with type 1.
	 */
	public synchronized void drawPileOne() {
		
		setPileValue((clock.pileOneScore <= clock.maxTime ? clock.pileOneScore : clock.maxTime), 1);
		if (pileOne.millions == 0 && pileOne.hundredThousands == 0 && pileOne.tenThousands == 0 && pileOne.thousands == 0 && pileOne.hundreds == 0 && pileOne.tens == 0)
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		else if (pileOne.millions == 0 && pileOne.hundredThousands == 0 && pileOne.tenThousands == 0 && pileOne.thousands == 0 && pileOne.hundreds == 0) {
			pileOneTens.drawTile(clock.textures.digits, 1, pileOne.tens);
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		}
		else if (pileOne.millions == 0 && pileOne.hundredThousands == 0 && pileOne.tenThousands == 0 && pileOne.thousands == 0) {
			pileOneHundreds.drawTile(clock.textures.digits, 1, pileOne.hundreds);
			pileOneTens.drawTile(clock.textures.digits, 1, pileOne.tens);
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		}
		else if (pileOne.millions == 0 && pileOne.hundredThousands == 0 && pileOne.tenThousands == 0) {
			pileOneThousands.drawTile(clock.textures.digits, 1, pileOne.thousands);
			pileOneHundreds.drawTile(clock.textures.digits, 1, pileOne.hundreds);
			pileOneTens.drawTile(clock.textures.digits, 1, pileOne.tens);
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		}
		else if (pileOne.millions == 0 && pileOne.hundredThousands == 0) {
			pileOneTenThousands.drawTile(clock.textures.digits, 1, pileOne.tenThousands);
			pileOneThousands.drawTile(clock.textures.digits, 1, pileOne.thousands);
			pileOneHundreds.drawTile(clock.textures.digits, 1, pileOne.hundreds);
			pileOneTens.drawTile(clock.textures.digits, 1, pileOne.tens);
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		}
		else if (pileOne.millions == 0) {
			pileOneHundredThousands.drawTile(clock.textures.digits, 1, pileOne.hundredThousands);
			pileOneTenThousands.drawTile(clock.textures.digits, 1, pileOne.tenThousands);
			pileOneThousands.drawTile(clock.textures.digits, 1, pileOne.thousands);
			pileOneHundreds.drawTile(clock.textures.digits, 1, pileOne.hundreds);
			pileOneTens.drawTile(clock.textures.digits, 1, pileOne.tens);
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		}
		else {
			pileOneMillions.drawTile(clock.textures.digits, 1, pileOne.millions);
			pileOneHundredThousands.drawTile(clock.textures.digits, 1, pileOne.hundredThousands);
			pileOneTenThousands.drawTile(clock.textures.digits, 1, pileOne.tenThousands);
			pileOneThousands.drawTile(clock.textures.digits, 1, pileOne.thousands);
			pileOneHundreds.drawTile(clock.textures.digits, 1, pileOne.hundreds);
			pileOneTens.drawTile(clock.textures.digits, 1, pileOne.tens);
			pileOneOnes.drawTile(clock.textures.digits, 1, pileOne.ones);
		}
	}
	
	/**
	 * pileTwo's turn, following the same steps as updatePileOne but keyed on phaseThree,
	 * pileTwoBadge and assignSlotTwo.
	 */
	public synchronized void updatePileTwo(long pileForce) {
		int j, k;
		float wait;
		
		if (phaseThree == 99 || stockPile.active) {
			if (pileTwo.passing) {
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				pileTwoBadge.pulse(clock.textures.badge, 1.15F, wait, 0, pileForce);
				finishPile(pileTwo, pileForce);
				return;
			}
			if (pileTwo.rounds == 4) {
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				if (phaseThree == 99) {
					pileTwoBadge.pulse(clock.textures.badge, 1.15F, wait, 0, pileForce);
				}
			}
			for (j = 0; j < pileTwo.sprites.length; j++) {
				Sprite spr = pileTwo.sprites[j];
				
				if (spr.active && pileTwo.cards[j] != 99) {
					spr.setStart(spr.homeLeft, spr.homeRight, spr.homeTop, spr.homeBottom);
					pileTwo.sprites[j].setEnd(clock.mainX1[pileTwo.cards[j]], clock.mainX2[pileTwo.cards[j]], clock.mainY1[pileTwo.cards[j]], clock.mainY2[pileTwo.cards[j]]);
					pileTwo.sprites[j].depth = 0;
					pileTwo.sprites[j].drawTile(clock.textures.cards, 0, pileTwo.cards[j]);
					if (!fastMode)
						pileTwo.sprites[j].animate(speed, pileForce);
					else
						pileTwo.sprites[j].animate(50, pileForce);
					if (pileTwo.sprites[j].elapsed == 0) {
						clock.placed[pileTwo.cards[j]] = pileTwo.cards[j];
						pileTwo.cards[j] = 99;
						updateFreeSlots();
						pileTwo.sprites[j].finishMove();
						//check for an empty hand
						boolean empty = true;
						for (k = 0; k < pileTwo.cards.length; k++) {
							if (pileTwo.cards[k] != 99) {
								empty = false;
								break;
							}
						}
						// Emptied after four passes: phaseThree becomes 5 and the hand is logged
						// in happyState.
						if (pileTwo.rounds == 4 && empty) {
							listener.playCardSound();
							phaseThree = 5;
							markSlotUsed(currentPhase);
						}
						else {
							listener.playCardSound();
							pileTwo.refresh();
						}
						if (pileTwo.declared && empty) {
							assignSlotTwo();
						}
						checkRoundDone();
						recordStats();
						if (phaseThree == 99 && !almostDone) {
							if (pileTwo.rounds != 4)
								compactArray(pileTwo.cards);
						}
						if (!finalized)
							stockPile.active = true;
					}
				}
			}
			if (!stockPile.active)
				return;
		}
		updateIdle(pileForce);
	}
	
	/**
	 * Draws pileTwo's clamped score without leading zeros, using the digits that setPileValue
	 * stores with type 2.
	 */
	public synchronized void drawPileTwo() {
		
		setPileValue((clock.pileTwoScore <= clock.maxTime ? clock.pileTwoScore : clock.maxTime), 2);

		if (pileTwo.millions == 0 && pileTwo.hundredThousands == 0 && pileTwo.tenThousands == 0 && pileTwo.thousands == 0 && pileTwo.hundreds == 0 && pileTwo.tens == 0)
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		else if (pileTwo.millions == 0 && pileTwo.hundredThousands == 0 && pileTwo.tenThousands == 0 && pileTwo.thousands == 0 && pileTwo.hundreds == 0) {
			pileTwoTens.drawTile(clock.textures.digits, 1, pileTwo.tens);
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		}
		else if (pileTwo.millions == 0 && pileTwo.hundredThousands == 0 && pileTwo.tenThousands == 0 && pileTwo.thousands == 0) {
			pileTwoHundreds.drawTile(clock.textures.digits, 1, pileTwo.hundreds);
			pileTwoTens.drawTile(clock.textures.digits, 1, pileTwo.tens);
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		}
		else if (pileTwo.millions == 0 && pileTwo.hundredThousands == 0 && pileTwo.tenThousands == 0) {
			pileTwoThousands.drawTile(clock.textures.digits, 1, pileTwo.thousands);
			pileTwoHundreds.drawTile(clock.textures.digits, 1, pileTwo.hundreds);
			pileTwoTens.drawTile(clock.textures.digits, 1, pileTwo.tens);
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		}
		else if (pileTwo.millions == 0 && pileTwo.hundredThousands == 0) {
			pileTwoTenThousands.drawTile(clock.textures.digits, 1, pileTwo.tenThousands);
			pileTwoThousands.drawTile(clock.textures.digits, 1, pileTwo.thousands);
			pileTwoHundreds.drawTile(clock.textures.digits, 1, pileTwo.hundreds);
			pileTwoTens.drawTile(clock.textures.digits, 1, pileTwo.tens);
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		}
		else if (pileTwo.millions == 0) {
			pileTwoHundredThousands.drawTile(clock.textures.digits, 1, pileTwo.hundredThousands);
			pileTwoTenThousands.drawTile(clock.textures.digits, 1, pileTwo.tenThousands);
			pileTwoThousands.drawTile(clock.textures.digits, 1, pileTwo.thousands);
			pileTwoHundreds.drawTile(clock.textures.digits, 1, pileTwo.hundreds);
			pileTwoTens.drawTile(clock.textures.digits, 1, pileTwo.tens);
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		}
		else {
			pileTwoMillions.drawTile(clock.textures.digits, 1, pileTwo.millions);
			pileTwoHundredThousands.drawTile(clock.textures.digits, 1, pileTwo.hundredThousands);
			pileTwoTenThousands.drawTile(clock.textures.digits, 1, pileTwo.tenThousands);
			pileTwoThousands.drawTile(clock.textures.digits, 1, pileTwo.thousands);
			pileTwoHundreds.drawTile(clock.textures.digits, 1, pileTwo.hundreds);
			pileTwoTens.drawTile(clock.textures.digits, 1, pileTwo.tens);
			pileTwoOnes.drawTile(clock.textures.digits, 1, pileTwo.ones);
		}
	}
	
	/**
	 * pileThree's turn, following the same steps as updatePileOne but keyed on phaseFour,
	 * pileThreeBadge and assignSlotThree.
	 */
	public synchronized void updatePileThree(long pileForce) {
		int j, k;
		float wait;
		
		if (phaseFour == 99 || stockPile.active) {
			if (pileThree.passing) {
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				pileThreeBadge.pulse(clock.textures.badge, 1.15F, wait, 0, pileForce);
				finishPile(pileThree, pileForce);
				return;
			}
			if (pileThree.rounds == 4) {
				if (!fastMode)
					wait = 500;
				else
					wait = 50;
				if (phaseFour == 99) {
					pileThreeBadge.pulse(clock.textures.badge, 1.15F, wait, 0, pileForce);
				}
			}
			for (j = 0; j < pileThree.sprites.length; j++) {
				Sprite spr = pileThree.sprites[j];
				
				if (spr.active && pileThree.cards[j] != 99) {
					spr.setStart(spr.homeLeft, spr.homeRight, spr.homeTop, spr.homeBottom);
					pileThree.sprites[j].setEnd(clock.mainX1[pileThree.cards[j]], clock.mainX2[pileThree.cards[j]], clock.mainY1[pileThree.cards[j]], clock.mainY2[pileThree.cards[j]]);
					pileThree.sprites[j].depth = 0;
					pileThree.sprites[j].drawTile(clock.textures.cards, 0, pileThree.cards[j]);
					if (!fastMode)
						pileThree.sprites[j].animate(speed, pileForce);
					else
						pileThree.sprites[j].animate(50, pileForce);
					if (pileThree.sprites[j].elapsed == 0) {
						clock.placed[pileThree.cards[j]] = pileThree.cards[j];
						pileThree.cards[j] = 99;
						updateFreeSlots();
						pileThree.sprites[j].finishMove();
						//check for an empty hand
						boolean empty = true;
						for (k = 0; k < pileThree.cards.length; k++) {
							if (pileThree.cards[k] != 99) {
								empty = false;
								break;
							}
						}
						// Emptied after four passes: phaseFour becomes 5 and the hand is logged in
						// happyState.
						if (pileThree.rounds == 4 && empty) {
							listener.playCardSound();
							phaseFour = 5;
							markSlotUsed(currentPhase);
						}
						else {
							listener.playCardSound();
							pileThree.refresh();
						}
						if (pileThree.declared && empty) {
							assignSlotThree();
						}
						checkRoundDone();
						recordStats();
						if (phaseFour == 99 && !almostDone) {
							if (pileThree.rounds != 4)
								compactArray(pileThree.cards);
						}
						if (!finalized)
							stockPile.active = true;
					}
				}
			}
			if (!stockPile.active)
				return;
		}
		updateIdle(pileForce);
	}
	
	/**
	 * Draws pileThree's clamped score without leading zeros, using the digits that setPileValue
	 * stores with type 3.
	 */
	public synchronized void drawPileThree() {
		setPileValue((clock.pileThreeScore <= clock.maxTime ? clock.pileThreeScore : clock.maxTime), 3);
		if (pileThree.millions == 0 && pileThree.hundredThousands == 0 && pileThree.tenThousands == 0 && pileThree.thousands == 0 && pileThree.hundreds == 0 && pileThree.tens == 0)
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		else if (pileThree.millions == 0 && pileThree.hundredThousands == 0 && pileThree.tenThousands == 0 && pileThree.thousands == 0 && pileThree.hundreds == 0) {
			pileThreeTens.drawTile(clock.textures.digits, 1, pileThree.tens);
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		}
		else if (pileThree.millions == 0 && pileThree.hundredThousands == 0 && pileThree.tenThousands == 0 && pileThree.thousands == 0) {
			pileThreeHundreds.drawTile(clock.textures.digits, 1, pileThree.hundreds);
			pileThreeTens.drawTile(clock.textures.digits, 1, pileThree.tens);
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		}
		else if (pileThree.millions == 0 && pileThree.hundredThousands == 0 && pileThree.tenThousands == 0) {
			pileThreeThousands.drawTile(clock.textures.digits, 1, pileThree.thousands);
			pileThreeHundreds.drawTile(clock.textures.digits, 1, pileThree.hundreds);
			pileThreeTens.drawTile(clock.textures.digits, 1, pileThree.tens);
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		}
		else if (pileThree.millions == 0 && pileThree.hundredThousands == 0) {
			pileThreeTenThousands.drawTile(clock.textures.digits, 1, pileThree.tenThousands);
			pileThreeThousands.drawTile(clock.textures.digits, 1, pileThree.thousands);
			pileThreeHundreds.drawTile(clock.textures.digits, 1, pileThree.hundreds);
			pileThreeTens.drawTile(clock.textures.digits, 1, pileThree.tens);
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		}
		else if (pileThree.millions == 0) {
			pileThreeHundredThousands.drawTile(clock.textures.digits, 1, pileThree.hundredThousands);
			pileThreeTenThousands.drawTile(clock.textures.digits, 1, pileThree.tenThousands);
			pileThreeThousands.drawTile(clock.textures.digits, 1, pileThree.thousands);
			pileThreeHundreds.drawTile(clock.textures.digits, 1, pileThree.hundreds);
			pileThreeTens.drawTile(clock.textures.digits, 1, pileThree.tens);
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		}
		else {
			pileThreeMillions.drawTile(clock.textures.digits, 1, pileThree.millions);
			pileThreeHundredThousands.drawTile(clock.textures.digits, 1, pileThree.hundredThousands);
			pileThreeTenThousands.drawTile(clock.textures.digits, 1, pileThree.tenThousands);
			pileThreeThousands.drawTile(clock.textures.digits, 1, pileThree.thousands);
			pileThreeHundreds.drawTile(clock.textures.digits, 1, pileThree.hundreds);
			pileThreeTens.drawTile(clock.textures.digits, 1, pileThree.tens);
			pileThreeOnes.drawTile(clock.textures.digits, 1, pileThree.ones);
		}
	}	
	
	/**
	 * Chooses a pile's move. The first card in place order that equals a frontier value inside its
	 * block is activated, and the scan stops there. For example, with leftSlotTwo at 7 and the
	 * hand {2, 7, 20, …}, card 2 matches nothing, so m becomes 1; card 7 then matches and is
	 * activated. m counts the places checked without a match, including places holding 99, which
	 * never equal a frontier.
	 */
	public synchronized void setActivePile(HandState state) {
		int i, k, m;
		
		m = 0;
		for (i = 0; i <= 12; i++) { 
			int j = state.cards[i];
			
			if (j == leftSlotOne && j >= 0 && j <= 6) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotTwo && j >= 6 && j <= 12) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotThree && j >= 13 && j <= 19) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotFour && j >= 19 && j <= 25) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotFive && j >= 26 && j <= 32) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotSix && j >= 32 && j <= 38) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotSeven && j >= 39 && j <= 45) {
				state.sprites[i].active = true;
				break;
			}
			if (j == leftSlotEight && j >= 45 && j <= 51) {
				state.sprites[i].active = true;
				break;
			}
			m++;
		}
		//no card of the hand can be played
		if (m == 13) {
			state.rounds++;
			state.passing = true;
			if (state.rounds == 4) {
				listener.onPass();
				state.passing = false;
				for (k = 0; k <= 12; k++) {
					if (state.cards[k] != 99) {
						state.sprites[k].active = true;
					}
				}
			}
			else
				listener.onPass();
		}
	}
	
	/**
	 * Recomputes the eight frontier cards from clock.placed. Each block of 13 indices (0–12,
	 * 13–25, 26–38, 39–51) is scanned outward from its index 6 position, downward for the
	 * odd-numbered fields and upward for the even-numbered ones, taking the first index still 99.
	 * For example, with placed[6] and placed[5] filled and placed[4] empty, leftSlotOne becomes 4.
	 * If a scan finds no empty index, the field keeps its previous value.
	 */
	public synchronized void updateFreeSlots() {
		int i, j;
		
		for (j = 6; j >= 0; j--) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotOne = j;
				break;
			}
		}
		for (j = 6; j <= 12; j++) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotTwo = j;
				break;
			}
		}
	
		for (j = 19; j >= 13; j--) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotThree = j;
				break;
			}
		}
		for (j = 19; j <= 25; j++) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotFour = j;
				break;
			}
		}
			
		for (j = 32; j >= 26; j--) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotFive = j;
				break;
			}
		}
	
		for (j = 32; j <= 38; j++) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotSix = j;
				break;
			}
		}
	
		for (j = 45; j >= 39; j--) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotSeven = j;
				break;
			}
		}
		
		for (j = 45; j <= 51; j++) {
			i = clock.placed[j];
			
			if (i == 99) {
				leftSlotEight = j;
				break;
			}
		}
	}
	
	/**
	 * The opening move: each card that initColumns activated slides from its hand to the table at
	 * speed, with slideFrame as the frame time. Each landing records the card, empties the place
	 * and counts toward finishedCount; player landings also lower columnsFilled. The method
	 * returns true while any slide drew this frame.
	 */
	public synchronized boolean animateAll(boolean value, long slideFrame) {
		int i;
		
		for (i = 0; i < columnSprites.length; i++) {
			Sprite spr = columnSprites[i];
			
			if (spr.active && columnCards[i] != 99) {
				spr.setStart(spr.homeLeft, spr.homeRight, spr.homeTop, spr.homeBottom);
				columnSprites[i].setEnd(clock.mainX1[columnCards[i]], clock.mainX2[columnCards[i]], clock.mainY1[columnCards[i]], clock.mainY2[columnCards[i]]);
				columnSprites[i].depth = 0;
				columnSprites[i].drawTile(clock.textures.cards, 0, columnCards[i]);
				columnSprites[i].animate(speed, slideFrame);
				if (columnSprites[i].elapsed == 0) {
					clock.placed[columnCards[i]] = columnCards[i];
					columnCards[i] = 99;
					columnSprites[i].finishMove();
					columnsFilled--;
					finishedCount++;
				}
				value = true;
			}
		}
		for (i = 0; i < pileOne.cards.length; i++) {
			if (pileOne.sprites[i].active) {
				if (pileOne.cards[i] != 99) {
					pileOne.sprites[i].setStart(pileOne.sprites[i].homeLeft, pileOne.sprites[i].homeRight, pileOne.sprites[i].homeTop, pileOne.sprites[i].homeBottom);
					pileOne.sprites[i].setEnd(clock.mainX1[pileOne.cards[i]], clock.mainX2[pileOne.cards[i]], clock.mainY1[pileOne.cards[i]], clock.mainY2[pileOne.cards[i]]);
					pileOne.sprites[i].depth = 0;
					pileOne.sprites[i].drawTile(clock.textures.cards, 0, pileOne.cards[i]);
					pileOne.sprites[i].animate(speed, slideFrame);
					if (pileOne.sprites[i].elapsed == 0) {
						clock.placed[pileOne.cards[i]] = pileOne.cards[i];
						pileOne.cards[i] = 99;
						pileOne.sprites[i].finishMove();
						pileOne.refresh();
						finishedCount++;
					}
					value = true;
				}
			}
		}
		for (i = 0; i < pileTwo.cards.length; i++) {
			if (pileTwo.sprites[i].active) {
				if (pileTwo.cards[i] != 99) {
					pileTwo.sprites[i].setStart(pileTwo.sprites[i].homeLeft, pileTwo.sprites[i].homeRight, pileTwo.sprites[i].homeTop, pileTwo.sprites[i].homeBottom);
					pileTwo.sprites[i].setEnd(clock.mainX1[pileTwo.cards[i]], clock.mainX2[pileTwo.cards[i]], clock.mainY1[pileTwo.cards[i]], clock.mainY2[pileTwo.cards[i]]);
					pileTwo.sprites[i].depth = 0;
					pileTwo.sprites[i].drawTile(clock.textures.cards, 0, pileTwo.cards[i]);
					pileTwo.sprites[i].animate(speed, slideFrame);
					if (pileTwo.sprites[i].elapsed == 0) {
						clock.placed[pileTwo.cards[i]] = pileTwo.cards[i];
						pileTwo.cards[i] = 99;
						pileTwo.sprites[i].finishMove();
						pileTwo.refresh();
						finishedCount++;
					}
					value = true;
				}
			}
		}
		for (i = 0; i < pileThree.cards.length; i++) {
			if (pileThree.sprites[i].active) {
				if (pileThree.cards[i] != 99) {
					pileThree.sprites[i].setStart(pileThree.sprites[i].homeLeft, pileThree.sprites[i].homeRight, pileThree.sprites[i].homeTop, pileThree.sprites[i].homeBottom);
					pileThree.sprites[i].setEnd(clock.mainX1[pileThree.cards[i]], clock.mainX2[pileThree.cards[i]], clock.mainY1[pileThree.cards[i]], clock.mainY2[pileThree.cards[i]]);
					pileThree.sprites[i].depth = 0;
					pileThree.sprites[i].drawTile(clock.textures.cards, 0, pileThree.cards[i]);
					pileThree.sprites[i].animate(speed, slideFrame);
					if (pileThree.sprites[i].elapsed == 0) {
						clock.placed[pileThree.cards[i]] = pileThree.cards[i];
						pileThree.cards[i] = 99;
						pileThree.sprites[i].finishMove();
						pileThree.refresh();
						finishedCount++;
					}
					value = true;
				}
			}
		}
		//all four sevens are on the table
		if (finishedCount == 4) {
			Arrays.sort(columnCards);
			compactArray(pileOne.cards);
			compactArray(pileTwo.cards);
			compactArray(pileThree.cards);
			refreshSlots();
			pendingDeal = false;
			currentPhase = pileKind;
			updateFreeSlots();
			switch (currentPhase) {
			case 0:
				maybeComputeFree();
				return value;
			case 1:
				setActivePile(pileOne);
				return value;
			case 2:
				setActivePile(pileTwo);
				return value;
			case 3:
				setActivePile(pileThree);
				return value;
			}
		}			
		return value;
	}
	
	/**
	 * Finds where card indices 6, 19, 32 and 45 sit in all four hands, saves each place in the
	 * matching field and activates its sprite so animateAll slides it to the table. pileKind
	 * becomes the hand holding 45, which takes the first turn after the opening.
	 */
	public synchronized void initColumns() {
		int i;
		
		for (i = 0; i <= 12; i++) {
			if (columnCards[i] == 6) {
				colSix = i;
				columnSprites[i].active = true;
			}
			else if (columnCards[i] == 19) {
				colNineteen = i;
				columnSprites[i].active = true;
			}
			else if (columnCards[i] == 32) {
				colThirtyTwo = i;
				columnSprites[i].active = true;
			}
			else if (columnCards[i] == 45) {
				colFortyFive = i;
				columnSprites[i].active = true;
				pileKind = 0;
			}
			if (pileOne.cards[i] == 6) {
				pileOneSix = i;
				pileOne.sprites[i].active = true;
			}
			else if (pileOne.cards[i] == 19) {
				pileOneNineteen = i;
				pileOne.sprites[i].active = true;
			}
			else if (pileOne.cards[i] == 32) {
				pileOneThirtyTwo = i;
				pileOne.sprites[i].active = true;
			}
			else if (pileOne.cards[i] == 45) {
				pileOneFortyFive = i;
				pileOne.sprites[i].active = true;
				//pile one selected
				pileKind = 1;
			}
			if (pileTwo.cards[i] == 6) {
				pileTwoSix = i;
				pileTwo.sprites[i].active = true;
			}
			else if (pileTwo.cards[i] == 19) {
				pileTwoNineteen = i;
				pileTwo.sprites[i].active = true;
			}
			else if (pileTwo.cards[i] == 32) {
				pileTwoThirtyTwo = i;
				pileTwo.sprites[i].active = true;
			}
			else if (pileTwo.cards[i] == 45) {
				pileTwoFortyFive = i;
				pileTwo.sprites[i].active = true;
				//pile two selected
				pileKind = 2;
			}
			if (pileThree.cards[i] == 6) {
				pileThreeSix = i;
				pileThree.sprites[i].active = true;
			}
			else if (pileThree.cards[i] == 19) {
				pileThreeNineteen = i;
				pileThree.sprites[i].active = true;
			}
			else if (pileThree.cards[i] == 32) {
				pileThreeThirtyTwo = i;
				pileThree.sprites[i].active = true;
			}
			else if (pileThree.cards[i] == 45) {
				pileThreeFortyFive = i;
				pileThree.sprites[i].active = true;
				//pile three selected
				pileKind = 3;
			}
		}
	}
	
	/**
	 * Restores all game state for a new deal. Hands, the table and the finishing slots go back to
	 * 99, pass counts and timers are cleared, bonuses are zeroed and clock.deck is refilled. The
	 * frontiers are seeded next to the four opening cards: 5/7, 18/20, 31/33 and 44/46. Scores in
	 * clock are left as they are. Setting dealPending last makes the next renderScene call deal.
	 */
	public synchronized void reset() {
		int i;
		
		gameOver = false;
		yesButton.enabled = true;
		noButton.enabled = true;
		dropPending = false;
		for (i = 0; i < columnSprites.length; i++) {
			columnSprites[i].snapshotTaken = false;
			columnSprites[i].active = false;
			columnSprites[i].dropping = false;
			columnSprites[i].fadingIn = false;
			columnSprites[i].moving = false;
			columnSprites[i].fadingOut = false;
			columnSprites[i].elapsed = 0;
			columnSprites[i].resetStage();
			pileOne.sprites[i].active = false;
			pileOne.sprites[i].elapsed = 0;
			pileOne.sprites[i].resetStage();
			pileTwo.sprites[i].active = false;
			pileTwo.sprites[i].elapsed = 0;
			pileTwo.sprites[i].resetStage();
			pileThree.sprites[i].active = false;
			pileThree.sprites[i].elapsed = 0;
			pileThree.sprites[i].resetStage();
		}
		clock.mainBonus = 0;
		clock.pileOneBonus = 0;
		clock.pileTwoBonus = 0;
		clock.pileThreeBonus = 0;
		mainBadge.resetPulse();
		pileOneBadge.resetPulse();
		pileTwoBadge.resetPulse();
		pileThreeBadge.resetPulse();
		elapsedTime = 0;
		// Clearing deckOrder lets dealDeck, which sees dealtCount 0, rebuild it; otherwise add
		// would append another 52 entries after the old ones.
		deckOrder.clear();
		Arrays.fill(dealtOrder, 99);
		dealtCount = 0;
		clock.selectedColumn = 99;
		finalized = false;
		busy = false;
		// slots and happyState must hold 99 before any hand finishes, since checkRoundDone counts
		// every entry that is not 99.
		for (i = 0; i < slots.length; i++) {
			 slots[i] = 99;
			 happyState[i] = 99;
		}
		for (i = 0; i < columnCards.length; i++) {
			columnCards[i] = 99;
			pileOne.cards[i] = 99;
			pileTwo.cards[i] = 99;
			pileThree.cards[i] = 99;
		}
		phaseOne = 99;
		phaseTwo = 99;
		phaseThree = 99;
		phaseFour = 99;
		pileKind = 99;
		currentPhase = 99;
		for (i = 0; i < clock.placed.length; i++)
			clock.placed[i] = 99;
		for (i = 0; i < clock.spareSlots.length; i++)
			clock.spareSlots[i] = 99;
		// clock.deck[i] = i marks every card as untaken, because dealDeck treats only 99 as taken.
		for (i = 0; i < clock.deck.length; i++)
			clock.deck[i] = i;
		completedRounds = 0;
		pileOne.rounds = 0;
		pileTwo.rounds = 0;
		pileThree.rounds = 0;
		for (i = 0; i < pileOne.sprites.length; i++) {
			pileOne.sprites[i].applyBounds();
			pileTwo.sprites[i].applyBounds();
			pileThree.sprites[i].applyBounds();
		}
		pileOne.declared = false;
		pileTwo.declared = false;
		pileThree.declared = false;
		pileOne.dealtCount = 0;
		pileTwo.dealtCount = 0;
		pileThree.dealtCount = 0;
		pileOne.passing = false;
		pileTwo.passing = false;
		pileThree.passing = false;
		pendingDeal = false;
		finishedCount = 0;
		almostDone = false;
		endScreen = false;
		activeColumn = 99;
		pendingSlide = false;
		fastMode = false;
		columnsFilled = 0;
		roundPending = false;
		finalized = false;
		leftSlotOne = 5;
		leftSlotTwo = 7;
		leftSlotThree = 18;
		leftSlotFour = 20;
		leftSlotFive = 31;
		leftSlotSix = 33;
		leftSlotSeven = 44;
		leftSlotEight = 46;
		busy = false;
		colSix = 0;
		colNineteen = 0;
		colThirtyTwo = 0;
		colFortyFive = 0;
		pileOneSix = 0;
		pileOneNineteen = 0;
		pileOneThirtyTwo = 0;
		pileOneFortyFive = 0;
		pileTwoSix = 0;
		pileTwoNineteen = 0;
		pileTwoThirtyTwo = 0;
		pileTwoFortyFive = 0;
		pileThreeSix = 0;
		pileThreeNineteen = 0;
		pileThreeThirtyTwo = 0;
		pileThreeFortyFive = 0;
		clock.dealPending = true;
	}
	
	/**
	 * Counts the used entries in slots and happyState, and sets almostDone when the total is
	 * exactly 3. For example, two hands placed first and second plus one hand out after four
	 * passes give 2 + 1 = 3, which leaves one hand to play out.
	 */
	public synchronized void checkRoundDone() {
		int i, j;
		for (i = 0, j = 0; i < slots.length; i++) {
			if (slots[i] != 99)
				j++;
			if (happyState[i] != 99)
				j++;
		}
		if (j == 3)
			almostDone = true;
	}
	
	/**
	 * Adds value to happyState unless it is already there. Reaching a matching entry before the
	 * first 99 stops the loop, so repeated calls for the same hand add it only once; with all four
	 * entries used and no match, nothing changes.
	 */
	public synchronized void markSlotUsed(int value) {
		for (int i = 0; i < happyState.length; i++) {
			if (happyState[i] == 99) {
				happyState[i] = value;
				break;
			}
			else if (happyState[i] == value)
				break;
		}
	}
	
	/**
	 * Draws one frame and advances the game, with pileForce as the frame time passed to every
	 * animation. During play it draws the background, the headers (with the current hand's header
	 * in its turn texture), badges, place and pass icons, pile card backs, the table and the
	 * player's hand. It then runs one stage: deal, flights, post-deal pause, opening slides or the
	 * current hand's turn. Once endScreen is set, it draws the bonus and score dialogs and handles
	 * the next and exit buttons.
	 */
	synchronized void renderScene(long pileForce) {
		background.drawSpriteAlt(clock.textures.texture51);
		// animated starts true, so even a still frame asks for another render, unless a stage
		// returns false or both end-screen buttons are idle.
		boolean animated = true;
		if (!endScreen) {
			//change highlight graphic for current pile
			switch (currentPhase) {
			case 1:
				pileOneHeader.drawSprite(clock.textures.texture12);
				break;
			default:
				pileOneHeader.drawSprite(clock.textures.texture11);
				break;
			}
			switch (currentPhase) {
			case 2:
				pileTwoHeader.drawSprite(clock.textures.texture14);
				break;
			default:
				pileTwoHeader.drawSprite(clock.textures.texture13);
				break;
			}
			switch (currentPhase) {
			case 3:
				pileThreeHeader.drawSprite(clock.textures.texture16);
				break;
			default:
				pileThreeHeader.drawSprite(clock.textures.texture15);
				break;
			}
			// A badge is drawn here only while its hand is still playing and its sprite is not
			// active.
			if (phaseOne == 99 && !mainBadge.active)
				mainBadge.drawSprite(clock.textures.badge);
			setFaceIndex(mainPlaceIcon, phaseOne);
			if (phaseTwo == 99 && !pileOneBadge.active)
				pileOneBadge.drawSprite(clock.textures.badge);
			setFaceIndex(pileOnePlaceIcon, phaseTwo);
			if (phaseThree == 99 && !pileTwoBadge.active)
				pileTwoBadge.drawSprite(clock.textures.badge);
			setFaceIndex(pileTwoPlaceIcon, phaseThree);
			if (phaseFour == 99 && !pileThreeBadge.active)
				pileThreeBadge.drawSprite(clock.textures.badge);
			setFaceIndex(pileThreePlaceIcon, phaseFour);
			// Pass icons appear only for hands still playing, showing 0 to 3 passes.
			if (phaseOne == 99)
				setCardFace(mainRoundIcon, mainRoundLabel, completedRounds);
			if (phaseTwo == 99)
				setCardFace(pileOneRoundIcon, pileOneRoundLabel, pileOne.rounds);
			if (phaseThree == 99)
				setCardFace(pileTwoRoundIcon, pileTwoRoundLabel, pileTwo.rounds);
			if (phaseFour == 99)
				setCardFace(pileThreeRoundIcon, pileThreeRoundLabel, pileThree.rounds);
			//draw the other hands face down
			for (int i = 0; i < pileOne.cards.length; i++) {
				if (!pileOne.sprites[i].active) {
					if (pileOne.cards[i] != 99)
						pileOne.sprites[i].drawTile(clock.textures.cards, 2, 0);
				}
			}
			for (int i = 0; i < pileTwo.cards.length; i++) {
				if (!pileTwo.sprites[i].active) {
					if (pileTwo.cards[i] != 99)
						pileTwo.sprites[i].drawTile(clock.textures.cards, 2, 0);
				}
			}
			for (int i = 0; i < pileThree.cards.length; i++) {
				if (!pileThree.sprites[i].active) {
					if (pileThree.cards[i] != 99)
						pileThree.sprites[i].drawTile(clock.textures.cards, 2, 0);
				}
			}
			// The table shows every card recorded in clock.placed, drawn in one pass with the
			// vertex data kept in clock.
			vertexWriter.drawSlots(clock.placed);
			slotRenderer.drawSprite(clock.textures.menuTexture1, clock.quadCount, clock.vertexBuffer);
			
			// Only the first columnsFilled places are drawn, which is enough because the hand is
			// kept sorted with 99 entries last. Each place takes the first matching branch:
			// dropping, returning, sliding back, selected, highlighted as unplayable on the
			// player's turn, or plain. Active cards are drawn by their slide animation instead.
			for (int i = 0; i < columnsFilled; i++) {
				int j = columnCards[i];
				
				if (j != 99 && columnSprites[i].dropping)
					dropCard(i, pileForce);
				else if (i == clock.selectedColumn && j != 99 && columnSprites[i].fadingIn)
					returnCard(i, pileForce);
				else if (j != 99 && columnSprites[i].moving)
					slideBackCard(i, pileForce);
				else if (i == clock.selectedColumn && j != 99 && !columnSprites[i].active)
					columnSprites[i].drawTile(clock.textures.cards, 0, j);
				else if (currentPhase == 0 && !columnSprites[i].active && j != 99 && columnFree[i]) {
					columnSprites[i].drawTileHighlighted(clock.textures.cards, 0, j);
				}
				else if (!columnSprites[i].active && j != 99)
					columnSprites[i].drawTile(clock.textures.cards, 0, j);
			}
			// A pending deal assigns the cards, sorts the player's cards, places the 13 player
			// places in the full-hand layout and moves on to the flight stage.
			if (clock.dealPending) {
				dealDeck();
				Arrays.sort(dealtOrder);
				if (columnsFilled == 13) {
					for (int i = 0; i < columnSprites.length; i++) {
						Sprite spr = columnSprites[i];
						spr.left = clock.tailDX1[i];
						spr.right = clock.tailDX2[i];
						spr.top = clock.tailDY1[i];
						spr.bottom = clock.tailDY2[i];

						spr.depth = -3 + (i * 0.01F);
						
						spr.applyBounds();
					}
				}
				clock.dealPending = false;
				clock.dealing = true;
				clock.dealFinished = false;
			}
			else if (clock.dealing)
				animated = animateFlights(false, pileForce);
			else if (clock.dealFinished) {
				// After the flights there is a 500 pause with a card sound. initColumns then marks
				// the opening cards, and pendingDeal sends the following frames to animateAll.
				stockPile.active = true;
				stockPile.delay(500, pileForce);
				if (stockPile.elapsed == 0) {
					listener.playCardSound();
					clock.dealFinished = false;
					initColumns();
					pendingDeal = true;
				}
			}
			else if (pendingDeal)
				animated = animateAll(false, pileForce);
			else {
				// currentPhase picks whose turn runs this frame; 99 runs none.
				switch (currentPhase) {
				case 0:
					updateMain(pileForce);
					break;
				case 1:
					updatePileOne(pileForce);
					break;
				case 2:
					updatePileTwo(pileForce);
					break;
				case 3:
					updatePileThree(pileForce);
					break;
				}
				// recordStats activated wastePile; once its 1000 delay ends, the end screen takes
				// over.
				if (wastePile.active) {
					wastePile.delay(1000, pileForce);
					if (wastePile.elapsed == 0) {
						endScreen = true;
						busy = false;
					}
				}
			}
		}
		else {
			bonusFrame.drawSprite(clock.textures.texture31);
			bonusTitle.drawSprite(clock.textures.texture32);
			mainBonusLabel.drawSprite(clock.textures.texture42);
			pileOneBonusLabel.drawSprite(clock.textures.texture43);
			pileTwoBonusLabel.drawSprite(clock.textures.texture44);
			pileThreeBonusLabel.drawSprite(clock.textures.texture45);
			mainBonusOnes.drawTile(clock.textures.digits, 1, 0);
			// Bonuses are 0, 10, 20 or 30. The ones tile always shows 0 and the tens tile shows 3,
			// 2 or 1; a bonus of 0 draws no tens tile.
			switch (clock.mainBonus) {
			case 30:
				mainBonusTens.drawTile(clock.textures.digits, 1, 3);
				break;
			case 20:
				mainBonusTens.drawTile(clock.textures.digits, 1, 2);
				break;
			case 10:
				mainBonusTens.drawTile(clock.textures.digits, 1, 1);
				break;
			}
			pileOneBonusOnes.drawTile(clock.textures.digits, 1, 0);
			switch (clock.pileOneBonus) {
			case 30:
				pileOneBonusTens.drawTile(clock.textures.digits, 1, 3);
				break;
			case 20:
				pileOneBonusTens.drawTile(clock.textures.digits, 1, 2);
				break;
			case 10:
				pileOneBonusTens.drawTile(clock.textures.digits, 1, 1);
				break;
			}
			pileTwoBonusOnes.drawTile(clock.textures.digits, 1, 0);
			switch (clock.pileTwoBonus) {
			case 30:
				pileTwoBonusTens.drawTile(clock.textures.digits, 1, 3);
				break;
			case 20:
				pileTwoBonusTens.drawTile(clock.textures.digits, 1, 2);
				break;
			case 10:
				pileTwoBonusTens.drawTile(clock.textures.digits, 1, 1);
				break;
			}
			pileThreeBonusOnes.drawTile(clock.textures.digits, 1, 0);
			switch (clock.pileThreeBonus) {
			case 30:
				pileThreeBonusTens.drawTile(clock.textures.digits, 1, 3);
				break;
			case 20:
				pileThreeBonusTens.drawTile(clock.textures.digits, 1, 2);
				break;
			case 10:
				pileThreeBonusTens.drawTile(clock.textures.digits, 1, 1);
				break;
			}
			scoreFrame.drawSprite(clock.textures.texture31);
			scoreTitle.drawSprite(clock.textures.texture33);
			mainScoreLabel.drawSprite(clock.textures.texture42);
			pileOneScoreLabel.drawSprite(clock.textures.texture43);
			pileTwoScoreLabel.drawSprite(clock.textures.texture44);
			pileThreeScoreLabel.drawSprite(clock.textures.texture45);
			drawCounters();
			drawPileOne();
			drawPileTwo();
			drawPileThree();
			boolean nextPressed;
			// A visible next button draws its shadow variant and keeps renders coming; its isDirty
			// triggers onNextGame once, after which both flags are cleared.
			if (nextButton.isVisible) {
				nextButton.drawShadow(clock.textures.texture34);
				if (nextButton.isDirty) {
					busy = false;
					nextButton.isDirty = false;
					nextButton.isVisible = false;
					listener.onNextGame();
				}
				nextPressed = true;
			}
			else {
				nextButton.drawSprite(clock.textures.texture34);
				nextPressed = false;
			}
			// Exit writes 0 to clock.screen once, when its isDirty is set.
			if (exitButton.isVisible) {
				exitButton.drawShadow(clock.textures.texture50);
				if (exitButton.isDirty) {
					busy = false;
					exitButton.isDirty = false;
					exitButton.isVisible = false;
					clock.screen = 0;
				}
			}
			else {
				exitButton.drawSprite(clock.textures.texture50);
				// With both buttons idle, the end screen stops asking for renders until something
				// changes.
				animated = nextPressed;
			}
		}
		if (animated)
			listener.requestRender();
	}
	
	/**
	 * Waits 500, or 50 in fastMode, on stockPile and passes the turn when the wait ends; each call
	 * advances the wait by pileForce.
	 */
	public synchronized void updateIdle(long pileForce) {
		int i;
		
		if (!fastMode)
			i = 500;
		else
			i = 50;
		stockPile.delay(i, pileForce);
		if (stockPile.elapsed == 0)
			advancePhase();
	}
	
	/**
	 * The same wait as updateIdle, but it clears the hand's passing flag before passing the turn,
	 * so this hand's next turn scans its cards again.
	 */
	public synchronized void finishPile(HandState state, long pileForce) {
		int i;
		
		if (!fastMode)
			i = 500;
		else
			i = 50;
		stockPile.delay(i, pileForce);
		if (stockPile.elapsed == 0) {
			state.passing = false;
			advancePhase();
		}
	}
	
	/**
	 * Gives the turn to the next hand still playing (phase 99), in the cyclic order 0, 1, 2, 3.
	 * From 1 with pileTwo finished, for example, it tries 2, then 3, then 0. The new hand's move
	 * is prepared with setActivePile for a pile or maybeComputeFree for the player. When
	 * almostDone is set, every card that hand holds is activated instead. If no other hand is
	 * playing, currentPhase stays unchanged.
	 */
	public synchronized void advancePhase() {
		int i;
		
		switch (currentPhase) {
		case 0:
			if (phaseTwo == 99) {
				currentPhase = 1;
				if (almostDone) {
					for (i = 0; i < pileOne.cards.length; i++) {
						if (pileOne.cards[i] != 99) {
							pileOne.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileOne);
			}
			else if (phaseThree == 99) {
				currentPhase = 2;
				if (almostDone) {
					for (i = 0; i < pileTwo.cards.length; i++) {
						if (pileTwo.cards[i] != 99) {
							pileTwo.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileTwo);
			}
			else if (phaseFour == 99) {
				currentPhase = 3;
				if (almostDone) {
					for (i = 0; i < pileThree.cards.length; i++) {
						if (pileThree.cards[i] != 99) {
							pileThree.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileThree);
			}
			break;
		case 1:
			if (phaseThree == 99) {
				currentPhase = 2;
				if (almostDone) {
					for (i = 0; i < pileTwo.cards.length; i++) {
						if (pileTwo.cards[i] != 99) {
							pileTwo.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileTwo);
			}
			else if (phaseFour == 99) {
				currentPhase = 3;
				if (almostDone) {
					for (i = 0; i < pileThree.cards.length; i++) {
						if (pileThree.cards[i] != 99) {
							pileThree.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileThree);
			}
			else if (phaseOne == 99) {
				currentPhase = 0;
				if (almostDone) {
					for (i = 0; i < columnCards.length; i++) {
						if (columnCards[i] != 99) {
							columnSprites[i].active = true;
						}
					}
				}
				else
					maybeComputeFree();
			}
			break;
		case 2:
			if (phaseFour == 99) {
				currentPhase = 3;
				if (almostDone) {
					for (i = 0; i < pileThree.cards.length; i++) {
						if (pileThree.cards[i] != 99) {
							pileThree.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileThree);
			}
			else if (phaseOne == 99) {
				currentPhase = 0;
				if (almostDone) {
					for (i = 0; i < columnCards.length; i++) {
						if (columnCards[i] != 99) {
							columnSprites[i].active = true;
						}
					}				
				}
				else
					maybeComputeFree();
			}
			else if (phaseTwo == 99) {
				currentPhase = 1;
				if (almostDone) {
					for (i = 0; i < pileOne.cards.length; i++) {
						if (pileOne.cards[i] != 99) {
							pileOne.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileOne);
			}
			break;
		case 3:
			if (phaseOne == 99) {
				currentPhase = 0;
				if (almostDone) {
					for (i = 0; i < columnCards.length; i++) {
						if (columnCards[i] != 99) {
							columnSprites[i].active = true;
						}
					}
				}
				else
					maybeComputeFree();
			}
			else if (phaseTwo == 99) {
				currentPhase = 1;
				if (almostDone) {
					for (i = 0; i < pileOne.cards.length; i++) {
						if (pileOne.cards[i] != 99) {
							pileOne.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileOne);
			}
			else if (phaseThree == 99) {
				currentPhase = 2;
				if (almostDone) {
					for (i = 0; i < pileTwo.cards.length; i++) {
						if (pileTwo.cards[i] != 99) {
							pileTwo.sprites[i].active = true;
						}
					}
				}
				else
					setActivePile(pileTwo);
			}
			break;
		}
	}
	
	/**
	 * Gives pileOne the first free finishing slot. Slot 0 to 3 means place 1 to 4 with a bonus of
	 * 30, 20, 10 or none, added to pileOneScore and capped at clock.statLimit. For slots {0, 99,
	 * 99, 99}, slot 1 is taken: phaseTwo becomes 2 and the score gains 20. The slot stores 1 so
	 * checkRoundDone counts it; with all four slots taken, nothing changes.
	 */
	public synchronized void assignSlotOne() {
		int i;
		
		for (i = 0; i < slots.length; i++) {
			if (i == 0 && slots[i] == 99) {
				phaseTwo = 1;
				clock.pileOneScore += 30;
				clock.pileOneBonus = 30;
				if (clock.pileOneScore > clock.statLimit)
					clock.pileOneScore = clock.statLimit;
				slots[i] = 1;
				break;
			}
			else if (i == 1 && slots[i] == 99) {
				phaseTwo = 2;
				clock.pileOneScore += 20;
				clock.pileOneBonus = 20;
				if (clock.pileOneScore > clock.statLimit)
					clock.pileOneScore = clock.statLimit;
				slots[i] = 1;
				break;
			}
			else if (i == 2 && slots[i] == 99) {
				phaseTwo = 3;
				clock.pileOneScore += 10;
				clock.pileOneBonus = 10;
				if (clock.pileOneScore > clock.statLimit)
					clock.pileOneScore = clock.statLimit;
				slots[i] = 1;
				break;
			}
			else if (i == 3 && slots[i] == 99) {
				phaseTwo = 4;
				slots[i] = 1;
				break;
			}
		}
	}
	
	/**
	 * The same slot assignment as assignSlotOne for pileTwo, writing phaseThree, pileTwoScore and
	 * pileTwoBonus and storing 2 in the slot.
	 */
	public synchronized void assignSlotTwo() {
		int i;
		
		for (i = 0; i < slots.length; i++) {
			if (i == 0 && slots[i] == 99) {
				phaseThree = 1;
				clock.pileTwoScore += 30;
				clock.pileTwoBonus = 30;
				if (clock.pileTwoScore > clock.statLimit)
					clock.pileTwoScore = clock.statLimit;
				slots[i] = 2;
				break;
			}
			else if (i == 1 && slots[i] == 99) {
				phaseThree = 2;
				clock.pileTwoScore += 20;
				clock.pileTwoBonus = 20;
				if (clock.pileTwoScore > clock.statLimit)
					clock.pileTwoScore = clock.statLimit;
				slots[i] = 2;
				break;
			}
			else if (i == 2 && slots[i] == 99) {
				phaseThree = 3;
				clock.pileTwoScore += 10;
				clock.pileTwoBonus = 10;
				if (clock.pileTwoScore > clock.statLimit)
					clock.pileTwoScore = clock.statLimit;
				slots[i] = 2;
				break;
			}
			else if (i == 3 && slots[i] == 99) {
				phaseThree = 4;
				slots[i] = 2;
				break;
			}
		}
	}
	
	/**
	 * The same slot assignment as assignSlotOne for pileThree, writing phaseFour, pileThreeScore
	 * and pileThreeBonus and storing 3 in the slot.
	 */
	public synchronized void assignSlotThree() {
		int i;
		
		for (i = 0; i < slots.length; i++) {
			if (i == 0 && slots[i] == 99) {
				phaseFour = 1;
				clock.pileThreeScore += 30;
				clock.pileThreeBonus = 30;
				if (clock.pileThreeScore > clock.statLimit)
					clock.pileThreeScore = clock.statLimit;
				slots[i] = 3;
				break;
			}
			else if (i == 1 && slots[i] == 99) {
				phaseFour = 2;
				clock.pileThreeScore += 20;
				clock.pileThreeBonus = 20;
				if (clock.pileThreeScore > clock.statLimit)
					clock.pileThreeScore = clock.statLimit;
				slots[i] = 3;
				break;
			}
			else if (i == 2 && slots[i] == 99) {
				phaseFour = 3;
				clock.pileThreeScore += 10;
				clock.pileThreeBonus = 10;
				if (clock.pileThreeScore > clock.statLimit)
					clock.pileThreeScore = clock.statLimit;
				slots[i] = 3;
				break;
			}
			else if (i == 3 && slots[i] == 99) {
				phaseFour = 4;
				slots[i] = 3;
				break;
			}
		}
	}
	
	/**
	 * The same slot assignment as assignSlotOne for the player, writing phaseOne, mainScore and
	 * mainBonus and storing 0 in the slot.
	 */
	public synchronized void assignSlotFour() {
		int i;
		
		for (i = 0; i < slots.length; i++) {
			if (i == 0 && slots[i] == 99) {
				phaseOne = 1;
				clock.mainScore += 30;
				clock.mainBonus = 30;
				if (clock.mainScore > clock.statLimit)
					clock.mainScore = clock.statLimit;
				slots[i] = 0;
				break;
			}
			else if (i == 1 && slots[i] == 99) {
				phaseOne = 2;
				clock.mainScore += 20;
				clock.mainBonus = 20;
				if (clock.mainScore > clock.statLimit)
					clock.mainScore = clock.statLimit;
				slots[i] = 0;
				break;
			}
			else if (i == 2 && slots[i] == 99) {
				phaseOne = 3;
				clock.mainScore += 10;
				clock.mainBonus = 10;
				if (clock.mainScore > clock.statLimit)
					clock.mainScore = clock.statLimit;
				slots[i] = 0;
				break;
			}
			else if (i == 3 && slots[i] == 99) {
				phaseOne = 4;
				slots[i] = 0;
				break;
			}
		}
	}
	
	//moves empty entries (99) to the end of the array
	public synchronized void compactArray(int[] values) {
		// Adjacent swaps, repeated values.length times, move each 99 past the card after it while
		// keeping the cards' order. For {99, 5, 99, 8}, the first pass gives {5, 99, 8, 99} and
		// the second {5, 8, 99, 99}. For 13 entries that is 13 × 12 checks.
		int i, j, k;
		
		for (i = 0; i < values.length; i++) {
			for (j = 0; j < values.length - 1; j++) {
				if (values[j] == 99) {
					k = values[j + 1];
					if (k != 99) {
						values[j] = k;
						values[j + 1] = 99;
					}
				}
			}
		}
		
	}
	
	/**
	 * Flags each player place whose card is present but matches none of the eight frontier values;
	 * renderScene draws those places highlighted during the player's turn. Places holding 99 and
	 * places holding playable cards stay false.
	 */
	public synchronized void computeFreeColumns() {
		int i, j;
		
		for (i = 0; i < columnCards.length; i++) {
			j = columnCards[i];
			columnFree[i] = false;
			if (j == 99 || leftSlotOne == j || leftSlotTwo == j || leftSlotThree == j || leftSlotFour == j || 
					leftSlotFive == j || leftSlotSix == j || leftSlotSeven == j || leftSlotEight == j)
				continue;
			columnFree[i] = true;
		}		
	}
	
	/**
	 * Leaves the flags untouched once the player has a place.
	 */
	public synchronized void maybeComputeFree() {
		if (phaseOne == 99)
			computeFreeColumns();
	}
	
	/**
	 * Callbacks the game needs from its host. requestRender follows a frame that is still
	 * animating, onPass follows a pass, playCardSound follows landings, onGameFinished then
	 * saveStats follow the game's end, and onNextGame comes from the end screen's next button.
	 */
	interface GameListener {
		void requestRender();
		void saveStats();
		void onPass();
		void onGameFinished();
		void playCardSound();
		void onNextGame();
	}
	
	/**
	 * Creates every sprite and array and sets the same starting values as reset, with currentPhase
	 * and pileKind at 99. The pile card rectangles are computed here: place k's left edge is the
	 * pile's start × cardScale plus k × 0.038 × cardScale, and each card is 0.05 wide and 0.07
	 * tall from a top of 0.78.
	 */
	public Solitaire() {
		int i;
		
		finishedCount = 0;
		pendingDeal = false;
		colSix = 0;
		colNineteen = 0;
		colThirtyTwo = 0;
		colFortyFive = 0;
		pileOneSix = 0;
		pileOneNineteen = 0;
		pileOneThirtyTwo = 0;
		pileOneFortyFive = 0;
		pileTwoSix = 0;
		pileTwoNineteen = 0;
		pileTwoThirtyTwo = 0;
		pileTwoFortyFive = 0;
		pileThreeSix = 0;
		pileThreeNineteen = 0;
		pileThreeThirtyTwo = 0;
		pileThreeFortyFive = 0;
		almostDone = false;
		endScreen = false;
		activeColumn = 99;
		pendingSlide = false;
		stockPile = new Sprite();
		wastePile = new Sprite();
		fastMode = false;
		currentPhase = 99;
		pileKind = 99;
		columnsFilled = 0;
		completedRounds = 0;
		phaseOne = 99;
		phaseTwo = 99;
		phaseThree = 99;
		phaseFour = 99;
		// slots, happyState and columnCards start as zeros here; reset fills them with 99, so
		// reset must run before play starts.
		slots = new int[4];
		happyState = new int[4];
		roundPending = false;
		dropPending = false;
		finalized = false;
		leftSlotOne = 5;
		leftSlotTwo = 7;
		leftSlotThree = 18;
		leftSlotFour = 20;
		leftSlotFive = 31;
		leftSlotSix = 33;
		leftSlotSeven = 44;
		leftSlotEight = 46;
		columnCards = new int[13];
		columnFree = new boolean[13];
		pileOne = new HandState();
		pileTwo = new HandState();
		pileThree = new HandState();
		gameOver = false;
		busy = false;
		vertexWriter = new VertexWriter();
		background = new Sprite();
		header = new Sprite();
		pileOneHeader = new Sprite();
		pileTwoHeader = new Sprite();
		pileThreeHeader = new Sprite();
		cardSprites = new Sprite[52];
		deckSprite = new Sprite();
		columnSprites = new Sprite[13];
		pileOneBadge = new Sprite();
		pileTwoBadge = new Sprite();
		pileThreeBadge = new Sprite();
		mainBadge = new Sprite();
		pileOneRoundIcon = new Sprite();
		pileTwoRoundIcon = new Sprite();
		pileThreeRoundIcon = new Sprite();
		mainRoundIcon = new Sprite();
		pileOneRoundLabel = new Sprite();
		pileTwoRoundLabel = new Sprite();
		pileThreeRoundLabel = new Sprite();
		mainRoundLabel = new Sprite();
		pileOnePlaceIcon = new Sprite();
		pileTwoPlaceIcon = new Sprite();
		pileThreePlaceIcon = new Sprite();
		mainPlaceIcon = new Sprite();
		slotRenderer = new SpriteRenderer();
		yesButton = new Sprite();
		noButton = new Sprite();
		pileOneLeft = new float[13];
		pileOneRight = new float[13];
		pileOneTop = new float[13];
		pileOneBottom = new float[13];
		pileTwoLeft = new float[13];
		pileTwoRight = new float[13];
		pileTwoTop = new float[13];
		pileTwoBottom = new float[13];
		pileThreeLeft = new float[13];
		pileThreeRight = new float[13];
		pileThreeTop = new float[13];
		pileThreeBottom = new float[13];

		nextButton = new Sprite();
		exitButton = new Sprite();
		bonusFrame = new Sprite();
		bonusTitle = new Sprite();
		mainBonusLabel = new Sprite();
		pileOneBonusLabel = new Sprite();
		pileTwoBonusLabel = new Sprite();
		pileThreeBonusLabel = new Sprite();
		mainBonusOnes = new Sprite();
		mainBonusTens = new Sprite();
		scoreFrame = new Sprite();
		scoreTitle = new Sprite();
		mainScoreLabel = new Sprite();
		pileOneScoreLabel = new Sprite();
		pileTwoScoreLabel = new Sprite();
		pileThreeScoreLabel = new Sprite();
		mainOnes = new Sprite();
		mainTens = new Sprite();
		mainHundreds = new Sprite();
		mainThousands = new Sprite();
		mainTenThousands = new Sprite();
		mainHundredThousands = new Sprite();
		mainMillions = new Sprite();
		pileOneBonusOnes = new Sprite();
		pileOneBonusTens = new Sprite();
		pileOneOnes = new Sprite();
		pileOneTens = new Sprite();
		pileOneHundreds = new Sprite();
		pileOneThousands = new Sprite();
		pileOneTenThousands = new Sprite();
		pileOneHundredThousands = new Sprite();
		pileOneMillions = new Sprite();
		pileTwoBonusOnes = new Sprite();
		pileTwoBonusTens = new Sprite();
		pileTwoOnes = new Sprite();
		pileTwoTens = new Sprite();
		pileTwoHundreds = new Sprite();
		pileTwoThousands = new Sprite();
		pileTwoTenThousands = new Sprite();
		pileTwoHundredThousands = new Sprite();
		pileTwoMillions = new Sprite();
		pileThreeBonusOnes = new Sprite();
		pileThreeBonusTens = new Sprite();
		pileThreeOnes = new Sprite();
		pileThreeTens = new Sprite();
		pileThreeHundreds = new Sprite();
		pileThreeThousands = new Sprite();
		pileThreeTenThousands = new Sprite();
		pileThreeHundredThousands = new Sprite();
		pileThreeMillions = new Sprite();
		cardGapA = 0.05F;
		cardGapB = 0.07F;
		cardScale = 0.5625F;
		elapsedTime = 0;
		dealtCount = 0;
		deckOrder = new ArrayList<>();
		dealtOrder = new int[13];
		// With cardScale 0.5625, pileOne's left edge starts at −0.5315625 and steps by 0.021375,
		// reaching −0.2750625 at place 12.
		pileOneLeft[0] = -0.945F * cardScale;
		pileOneLeft[1] = pileOneLeft[0] + (cardScale * 0.038F);
		pileOneLeft[2] = pileOneLeft[0] + (cardScale * 0.038F * 2);
		pileOneLeft[3] = pileOneLeft[0] + (cardScale * 0.038F * 3);
		pileOneLeft[4] = pileOneLeft[0] + (cardScale * 0.038F * 4);
		pileOneLeft[5] = pileOneLeft[0] + (cardScale * 0.038F * 5);
		pileOneLeft[6] = pileOneLeft[0] + (cardScale * 0.038F * 6);
		pileOneLeft[7] = pileOneLeft[0] + (cardScale * 0.038F * 7);
		pileOneLeft[8] = pileOneLeft[0] + (cardScale * 0.038F * 8);
		pileOneLeft[9] = pileOneLeft[0] + (cardScale * 0.038F * 9);
		pileOneLeft[10] = pileOneLeft[0] + (cardScale * 0.038F * 10);
		pileOneLeft[11] = pileOneLeft[0] + (cardScale * 0.038F * 11);
		pileOneLeft[12] = pileOneLeft[0] + (cardScale * 0.038F * 12);
		for (i = 0; i < pileOneRight.length; i++) {
			pileOneRight[i] = pileOneLeft[i] + cardGapA;
		}
		for (i = 0; i < pileOneRight.length; i++) {
			pileOneTop[i] = 0.78F;
		}
		for (i = 0; i < pileOneRight.length; i++) {
			pileOneBottom[i] = pileOneTop[i] - cardGapB;
		}
		// The same loop creates the 13 column sprites, so every HandState sprites array must have
		// exactly 13 entries.
		for (i = 0; i < pileOne.sprites.length; i++) {
			pileOne.sprites[i] = new Sprite();
			pileTwo.sprites[i] = new Sprite();
			pileThree.sprites[i] = new Sprite();
			columnSprites[i] = new Sprite();
		}
		for (i = 0; i < 52; i++) {
			cardSprites[i] = new Sprite();
		}
		// pileTwo starts at −0.255 × 0.5625 = −0.1434375 and uses the same 0.021375 step.
		pileTwoLeft[0] = -0.255F * cardScale;
		pileTwoLeft[1] = pileTwoLeft[0] + 0.038F * cardScale;
		pileTwoLeft[2] = pileTwoLeft[0] + 0.038F * cardScale * 2;
		pileTwoLeft[3] = pileTwoLeft[0] + 0.038F * cardScale * 3;
		pileTwoLeft[4] = pileTwoLeft[0] + 0.038F * cardScale * 4;
		pileTwoLeft[5] = pileTwoLeft[0] + 0.038F * cardScale * 5;
		pileTwoLeft[6] = pileTwoLeft[0] + 0.038F * cardScale * 6;
		pileTwoLeft[7] = pileTwoLeft[0] + 0.038F * cardScale * 7;
		pileTwoLeft[8] = pileTwoLeft[0] + 0.038F * cardScale * 8;
		pileTwoLeft[9] = pileTwoLeft[0] + 0.038F * cardScale * 9;
		pileTwoLeft[10] = pileTwoLeft[0] + 0.038F * cardScale * 10;
		pileTwoLeft[11] = pileTwoLeft[0] + 0.038F * cardScale * 11;
		pileTwoLeft[12] = pileTwoLeft[0] + 0.038F * cardScale * 12;
		for (i = 0; i < pileTwoRight.length; i++) {
			pileTwoRight[i] = pileTwoLeft[i] + cardGapA;
		}
		for (i = 0; i < pileTwoRight.length; i++) {
			pileTwoTop[i] = 0.78F;
		}
		for (i = 0; i < pileTwoRight.length; i++) {
			pileTwoBottom[i] = pileTwoTop[i] - cardGapB;
		}
		// pileThree starts at 0.435 × 0.5625 = 0.2446875 and uses the same step.
		pileThreeLeft[0] = 0.435F * cardScale;
		pileThreeLeft[1] = pileThreeLeft[0] + 0.038F * cardScale;
		pileThreeLeft[2] = pileThreeLeft[0] + 0.038F * cardScale * 2;
		pileThreeLeft[3] = pileThreeLeft[0] + 0.038F * cardScale * 3;
		pileThreeLeft[4] = pileThreeLeft[0] + 0.038F * cardScale * 4;
		pileThreeLeft[5] = pileThreeLeft[0] + 0.038F * cardScale * 5;
		pileThreeLeft[6] = pileThreeLeft[0] + 0.038F * cardScale * 6;
		pileThreeLeft[7] = pileThreeLeft[0] + 0.038F * cardScale * 7;
		pileThreeLeft[8] = pileThreeLeft[0] + 0.038F * cardScale * 8;
		pileThreeLeft[9] = pileThreeLeft[0] + 0.038F * cardScale * 9;
		pileThreeLeft[10] = pileThreeLeft[0] + 0.038F * cardScale * 10;
		pileThreeLeft[11] = pileThreeLeft[0] + 0.038F * cardScale * 11;
		pileThreeLeft[12] = pileThreeLeft[0] + 0.038F * cardScale * 12;
		for (i = 0; i < pileThreeRight.length; i++) {
			pileThreeRight[i] = pileThreeLeft[i] + cardGapA;
		}
		for (i = 0; i < pileThreeRight.length; i++) {
			pileThreeTop[i] = 0.78F;
		}
		for (i = 0; i < pileThreeRight.length; i++) {
			pileThreeBottom[i] = pileThreeTop[i] - cardGapB;
		}
		// vertexWriter's layout methods are each called once here with cardScale, before any frame
		// is drawn.
		vertexWriter.layoutSlots(cardScale);
		vertexWriter.layoutColumn13(cardScale);
		vertexWriter.layoutColumn12(cardScale);
		vertexWriter.layoutColumn11(cardScale);
		vertexWriter.layoutColumn10(cardScale);
		vertexWriter.layoutColumn9(cardScale);
		vertexWriter.layoutColumn8(cardScale);
		vertexWriter.layoutColumn7(cardScale);
		vertexWriter.layoutColumn6(cardScale);
		vertexWriter.layoutColumn5(cardScale);
		vertexWriter.layoutColumn4(cardScale);
		vertexWriter.layoutColumn3(cardScale);
		vertexWriter.layoutColumn2(cardScale);
		vertexWriter.layoutColumn1(cardScale);
	}
}
