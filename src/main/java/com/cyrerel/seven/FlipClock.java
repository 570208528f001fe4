/*
 * Draws a screen of numbers on each call to tick: a capped value at the top and, below it, one of
 * five pages chosen by stage, with every value read from static fields of ClockSettings.
 * layoutTweens gives each sprite its box. tick then draws in a fixed order: background, the time
 * value, the page, the close button and the reset button, and last it may call the Callback. Each
 * number takes the same path: it is capped at ClockSettings.maxTime, split into seven decimal
 * digits held in this object's fields, read back, and drawn with its leading zeros left out. The
 * next, previous and close buttons change stage, and any button held in its visible state makes
 * tick notify the listener.
 */
package com.cyrerel.seven;

/**
 * Draws the clock screen on each tick. It shows the current time plus either the overview page of
 * four rows or one of four pages of five columns, with next, previous, close and reset buttons.
 * The digit fields are scratch values: a split method writes them and the matching draw method
 * reads them straight back.
 */
public class FlipClock {

    /**
     * Receiver of tick's notification. onAction takes no arguments, so the receiver cannot tell
     * which button caused the call.
     */
    interface Callback {
        void onAction();
    }

    /**
     * Seven digit fields per number, named by place value from millions down to ones, for the
     * time, rows A to D and columns A to E. splitTime, storeRowDigits and storeColumnDigits are
     * their only writers here. Each draw method copies its group into locals of the same names
     * straight after the write, so a group only needs to hold its values within one call.
     */
    int rowCHundreds;
    int rowCTens;
    int rowCOnes;
    int rowDMillions;
    int rowDHundredThousands;
    int rowDTenThousands;
    int rowDThousands;
    int rowDHundreds;
    int rowDTens;
    int rowDOnes;
    int colAMillions;
    int colAHundredThousands;
    int colATenThousands;
    int colAThousands;
    int colAHundreds;
    int colATens;
    int colAOnes;
    int colBMillions;
    int colBHundredThousands;
    int colBTenThousands;
    int colBThousands;
    int colBHundreds;
    int colBTens;
    int colBOnes;
    int colCMillions;
    int colCHundredThousands;
    int colCTenThousands;
    int timeMillions;
    int colCThousands;
    int timeHundredThousands;
    int colCHundreds;
    int timeTenThousands;
    int colCTens;
    int timeThousands;
    int colCOnes;
    int timeHundreds;
    int colDMillions;
    int timeTens;
    int colDHundredThousands;
    int timeOnes;
    int colDTenThousands;
    /**
     * Null until setListener runs. tick dereferences it whenever it decides to notify.
     */
    Callback listener;
    int rowAMillions;
    int colDThousands;
    int rowAHundredThousands;
    int colDHundreds;
    int rowATenThousands;
    int colDTens;
    int rowAThousands;
    int colDOnes;
    int rowAHundreds;
    int colEMillions;
    int rowATens;
    int colEHundredThousands;
    int rowAOnes;
    int colETenThousands;
    int rowBMillions;
    int colEThousands;
    int rowBHundredThousands;
    int colEHundreds;
    int rowBTenThousands;
    int colETens;
    int rowBThousands;
    int colEOnes;
    int rowBHundreds;
    /**
     * Each press of next, previous, close or reset that tick handles sets this back to false.
     */
    boolean finished = false;
    int rowBTens;
    int rowBOnes;
    int rowCMillions;
    int rowCHundredThousands;
    int rowCTenThousands;
    int rowCThousands;
    /**
     * Page index: 0 is the overview, 1 to 4 are the detail pages. Only next, previous and close
     * change it here.
     */
    int stage = 0;

    /**
     * Does no work: the sprites come from their field initializers and get their positions from
     * layoutTweens.
     */
    public FlipClock()
    {
    }

    /**
     * One Sprite per drawn element: panels, labels, buttons, and seven digit cells per number. Row
     * and column digit sprites are separate objects, but layoutTweens gives columns A to D the
     * same boxes as rows A to D. Only one of the two sets is drawn on a tick, because the overview
     * and the detail pages are separate branches in tick.
     */
    Sprite background = new Sprite();
    Sprite resetButton = new Sprite();
    Sprite nextButton = new Sprite();
    Sprite previousButton = new Sprite();
    Sprite timeLabel = new Sprite();
    Sprite timeOnesSprite = new Sprite();
    Sprite timeTensSprite = new Sprite();
    Sprite timeHundredsSprite = new Sprite();
    Sprite timeThousandsSprite = new Sprite();
    Sprite timeTenThousandsSprite = new Sprite();
    Sprite timeHundredThousandsSprite = new Sprite();
    Sprite timeMillionsSprite = new Sprite();
    Sprite overviewHeader = new Sprite();
    Sprite rowALabel = new Sprite();
    Sprite rowBLabel = new Sprite();
    Sprite rowCLabel = new Sprite();
    Sprite rowDLabel = new Sprite();
    Sprite closeButton = new Sprite();
    Sprite rowAOnesSprite = new Sprite();
    Sprite rowATensSprite = new Sprite();
    Sprite rowAHundredsSprite = new Sprite();
    Sprite rowAThousandsSprite = new Sprite();
    Sprite rowATenThousandsSprite = new Sprite();
    Sprite rowAHundredThousandsSprite = new Sprite();
    Sprite rowAMillionsSprite = new Sprite();
    Sprite rowBOnesSprite = new Sprite();
    Sprite rowBTensSprite = new Sprite();
    Sprite rowBHundredsSprite = new Sprite();
    Sprite rowBThousandsSprite = new Sprite();
    Sprite rowBTenThousandsSprite = new Sprite();
    Sprite rowBHundredThousandsSprite = new Sprite();
    Sprite rowBMillionsSprite = new Sprite();
    Sprite rowCOnesSprite = new Sprite();
    Sprite rowCTensSprite = new Sprite();
    Sprite rowCHundredsSprite = new Sprite();
    Sprite rowCThousandsSprite = new Sprite();
    Sprite rowCTenThousandsSprite = new Sprite();
    Sprite rowCHundredThousandsSprite = new Sprite();
    Sprite rowCMillionsSprite = new Sprite();
    Sprite rowDOnesSprite = new Sprite();
    Sprite rowDTensSprite = new Sprite();
    Sprite rowDHundredsSprite = new Sprite();
    Sprite rowDThousandsSprite = new Sprite();
    Sprite rowDTenThousandsSprite = new Sprite();
    Sprite rowDHundredThousandsSprite = new Sprite();
    Sprite rowDMillionsSprite = new Sprite();
    Sprite stageTitle = new Sprite();
    Sprite stageHeader = new Sprite();
    Sprite colALabel = new Sprite();
    Sprite colBLabel = new Sprite();
    Sprite colCLabel = new Sprite();
    Sprite colDLabel = new Sprite();
    Sprite colELabel = new Sprite();
    Sprite colAOnesSprite = new Sprite();
    Sprite colATensSprite = new Sprite();
    Sprite colAHundredsSprite = new Sprite();
    Sprite colAThousandsSprite = new Sprite();
    Sprite colATenThousandsSprite = new Sprite();
    Sprite colAHundredThousandsSprite = new Sprite();
    Sprite colAMillionsSprite = new Sprite();
    Sprite colBOnesSprite = new Sprite();
    Sprite colBTensSprite = new Sprite();
    Sprite colBHundredsSprite = new Sprite();
    Sprite colBThousandsSprite = new Sprite();
    Sprite colBTenThousandsSprite = new Sprite();
    Sprite colBHundredThousandsSprite = new Sprite();
    Sprite colBMillionsSprite = new Sprite();
    Sprite colCOnesSprite = new Sprite();
    Sprite colCTensSprite = new Sprite();
    Sprite colCHundredsSprite = new Sprite();
    Sprite colCThousandsSprite = new Sprite();
    Sprite colCTenThousandsSprite = new Sprite();
    Sprite colCHundredThousandsSprite = new Sprite();
    Sprite colCMillionsSprite = new Sprite();
    Sprite colDOnesSprite = new Sprite();
    Sprite colDTensSprite = new Sprite();
    Sprite colDHundredsSprite = new Sprite();
    Sprite colDThousandsSprite = new Sprite();
    Sprite colDTenThousandsSprite = new Sprite();
    Sprite colDHundredThousandsSprite = new Sprite();
    Sprite colDMillionsSprite = new Sprite();
    Sprite colEOnesSprite = new Sprite();
    Sprite colETensSprite = new Sprite();
    Sprite colEHundredsSprite = new Sprite();
    Sprite colEThousandsSprite = new Sprite();
    Sprite colETenThousandsSprite = new Sprite();
    Sprite colEHundredThousandsSprite = new Sprite();
    Sprite colEMillionsSprite = new Sprite();
    Sprite timePanel = new Sprite();
    Sprite overviewPanel = new Sprite();
    Sprite stagePanel = new Sprite();

    /**
     * Draws row B of the overview from ClockSettings.pileOneScore, capped at maxTime.
     * storeRowDigits takes index 1 for row B. Rows count from 0, while the column methods count
     * from 1.
     */
    public void animateRowB() {
        int limitB;
        int rowBMillions;
        int rowBHundredThousands;
        int rowBTenThousands;
        int thousands;
        int hundreds;
        int tens;
        int ones;
        // The cap bounds what the digits can show. For example, with maxTime 9999999 a score of
        // 12000000 is drawn as 9999999. A score equal to maxTime takes the first branch because
        // the test is <=.
        if (ClockSettings.pileOneScore <= ClockSettings.maxTime) {
            limitB = ClockSettings.pileOneScore;
        } else {
            limitB = ClockSettings.maxTime;
        }
        storeRowDigits(limitB, 1);
        // These locals shadow the fields of the same names, so the reads need this. Without it,
        // each line would read an unassigned local and fail to compile.
        rowBMillions = this.rowBMillions;
        rowBHundredThousands = this.rowBHundredThousands;
        rowBTenThousands = this.rowBTenThousands;
        thousands = this.rowBThousands;
        hundreds = this.rowBHundreds;
        tens = this.rowBTens;
        ones = this.rowBOnes;
        // leading zeros are not drawn
        if (rowBMillions != 0 || rowBHundredThousands != 0 || rowBTenThousands != 0 || thousands != 0 || hundreds != 0 || tens != 0) {
            // Each deeper test drops the lowest digit from its check. For 305, the top-six test
            // passes on hundreds and so does the top-five test, but the top-four test fails. So
            // hundreds, tens and ones are drawn as 3, 0 and 5, and thousands and above are
            // skipped.
            if (rowBMillions != 0 || rowBHundredThousands != 0 || rowBTenThousands != 0 || thousands != 0 || hundreds != 0) {
                if (rowBMillions != 0 || rowBHundredThousands != 0 || rowBTenThousands != 0 || thousands != 0) {
                    if (rowBMillions != 0 || rowBHundredThousands != 0 || rowBTenThousands != 0) {
                        if (rowBMillions != 0 || rowBHundredThousands != 0) {
                            if (rowBMillions != 0)
                                rowBMillionsSprite.drawTile(ClockSettings.textures.digits, 1, rowBMillions);
                            rowBHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowBHundredThousands);
                        }
                        rowBTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowBTenThousands);
                    }
                    rowBThousandsSprite.drawTile(ClockSettings.textures.digits, 1, thousands);
                }
                rowBHundredsSprite.drawTile(ClockSettings.textures.digits, 1, hundreds);
            }
            // Tens is drawn, even as 0, whenever any higher digit is nonzero, so inner zeros such
            // as the middle one of 305 still appear. Ones has no test at all, so a value of 0
            // shows a single 0 tile.
            rowBTensSprite.drawTile(ClockSettings.textures.digits, 1, tens);
        }
        rowBOnesSprite.drawTile(ClockSettings.textures.digits, 1, ones);
    }

    /**
     * Row C of the overview, from ClockSettings.pileTwoScore with row index 2. The capping,
     * splitting and leading-zero steps are the same as for row B.
     */
    public void animateRowC() {
        int limitC;
        int rowCMillions;
        int rowCHundredThousands;
        int rowCTenThousands;
        int rowCThousands;
        int rowCHundreds;
        int rowCTens;
        int rowCOnes;
        if (ClockSettings.pileTwoScore <= ClockSettings.maxTime) {
            limitC = ClockSettings.pileTwoScore;
        } else {
            limitC = ClockSettings.maxTime;
        }
        // If this index and the rowC reads below stopped matching, storeRowDigits would fill
        // another group. This method would then draw rowC digits left over from an earlier call.
        storeRowDigits(limitC, 2);
        rowCMillions = this.rowCMillions;
        rowCHundredThousands = this.rowCHundredThousands;
        rowCTenThousands = this.rowCTenThousands;
        rowCThousands = this.rowCThousands;
        rowCHundreds = this.rowCHundreds;
        rowCTens = this.rowCTens;
        rowCOnes = this.rowCOnes;
        // The nested tests amount to one rule: draw a digit if it or any higher digit is nonzero,
        // and always draw ones. For 1000000, all seven tiles are drawn, six of them zeros.
        if (rowCMillions != 0 || rowCHundredThousands != 0 || rowCTenThousands != 0 || rowCThousands != 0 || rowCHundreds != 0 || rowCTens != 0) {
            if (rowCMillions != 0 || rowCHundredThousands != 0 || rowCTenThousands != 0 || rowCThousands != 0 || rowCHundreds != 0) {
                if (rowCMillions != 0 || rowCHundredThousands != 0 || rowCTenThousands != 0 || rowCThousands != 0) {
                    if (rowCMillions != 0 || rowCHundredThousands != 0 || rowCTenThousands != 0) {
                        if (rowCMillions != 0 || rowCHundredThousands != 0) {
                            if (rowCMillions != 0)
                                rowCMillionsSprite.drawTile(ClockSettings.textures.digits, 1, rowCMillions);
                            rowCHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowCHundredThousands);
                        }
                        rowCTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowCTenThousands);
                    }
                    rowCThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowCThousands);
                }
                rowCHundredsSprite.drawTile(ClockSettings.textures.digits, 1, rowCHundreds);
            }
            rowCTensSprite.drawTile(ClockSettings.textures.digits, 1, rowCTens);
        }
        rowCOnesSprite.drawTile(ClockSettings.textures.digits, 1, rowCOnes);
    }

    /**
     * Row D of the overview, from ClockSettings.pileThreeScore with index 3, the highest row index
     * storeRowDigits handles.
     */
    public void animateRowD() {
        int limitD;
        int rowDMillions;
        int rowDHundredThousands;
        int rowDTenThousands;
        int rowDThousands;
        int rowDHundreds;
        int rowDTens;
        int rowDOnes;
        if (ClockSettings.pileThreeScore <= ClockSettings.maxTime) {
            limitD = ClockSettings.pileThreeScore;
        } else {
            limitD = ClockSettings.maxTime;
        }
        // Row index 3 routes the split to the rowD fields read on the next lines.
        storeRowDigits(limitD, 3);
        rowDMillions = this.rowDMillions;
        rowDHundredThousands = this.rowDHundredThousands;
        rowDTenThousands = this.rowDTenThousands;
        rowDThousands = this.rowDThousands;
        rowDHundreds = this.rowDHundreds;
        rowDTens = this.rowDTens;
        rowDOnes = this.rowDOnes;
        // For 40, only tens and ones pass their tests, so two tiles, 4 and 0, are drawn and the
        // five higher cells stay undrawn.
        if (rowDMillions != 0 || rowDHundredThousands != 0 || rowDTenThousands != 0 || rowDThousands != 0 || rowDHundreds != 0 || rowDTens != 0) {
            if (rowDMillions != 0 || rowDHundredThousands != 0 || rowDTenThousands != 0 || rowDThousands != 0 || rowDHundreds != 0) {
                if (rowDMillions != 0 || rowDHundredThousands != 0 || rowDTenThousands != 0 || rowDThousands != 0) {
                    if (rowDMillions != 0 || rowDHundredThousands != 0 || rowDTenThousands != 0) {
                        if (rowDMillions != 0 || rowDHundredThousands != 0) {
                            if (rowDMillions != 0)
                                rowDMillionsSprite.drawTile(ClockSettings.textures.digits, 1, rowDMillions);
                            rowDHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowDHundredThousands);
                        }
                        rowDTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowDTenThousands);
                    }
                    rowDThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowDThousands);
                }
                rowDHundredsSprite.drawTile(ClockSettings.textures.digits, 1, rowDHundreds);
            }
            rowDTensSprite.drawTile(ClockSettings.textures.digits, 1, rowDTens);
        }
        rowDOnesSprite.drawTile(ClockSettings.textures.digits, 1, rowDOnes);
    }

    /**
     * Handles the previous button for one tick and returns the updated busy flag. When isVisible
     * is false, it draws the plain sprite and returns the argument unchanged, so a true from an
     * earlier call in the same tick survives. When isVisible is true, it draws the shadow form and
     * returns true. If isDirty is also set, stage drops by one and both flags are cleared, so one
     * press steps back only once.
     */
    public boolean advanceTweenA(boolean isAnimating) {
        if (!previousButton.isVisible)
            previousButton.drawSprite(ClockSettings.textures.texture38);
        else {
            previousButton.drawShadow(ClockSettings.textures.texture38);
            if (previousButton.isDirty) {
                finished = false;
                // No lower bound is checked here. stage stays at 0 or above because tick calls
                // this only on pages 1 to 4.
                stage--;
                // Clearing both flags stops the next tick from stepping again. It also takes the
                // button out of its visible state, so from the next tick it no longer counts as
                // busy.
                previousButton.isDirty = false;
                previousButton.isVisible = false;
            }
            isAnimating = true;
        }
        return isAnimating;
    }

    /**
     * Draws the value at the top of the screen, which tick takes from ClockSettings.matchCount.
     * Values above maxTime are drawn as maxTime; only this upper cap is applied.
     */
    public void setTime(int currentTime) {
        int timeHundredThousands;
        int timeTenThousands;
        int timeThousands;
        int timeHundreds;
        int timeTens;
        int timeOnes;
        int timeMillions;
        int i = currentTime;
        if (i > ClockSettings.maxTime) {
            i = ClockSettings.maxTime;
        }
        // splitTime fills the seven time fields. The reads below must follow it, or they would
        // draw the digits left from the previous tick.
        splitTime(i);
        timeMillions = this.timeMillions;
        timeHundredThousands = this.timeHundredThousands;
        timeTenThousands = this.timeTenThousands;
        timeThousands = this.timeThousands;
        timeHundreds = this.timeHundreds;
        timeTens = this.timeTens;
        timeOnes = this.timeOnes;
        // Same leading-zero rule as the row and column methods: 42 draws only the tens and ones
        // tiles, 4 and 2.
        if (timeMillions != 0 || timeHundredThousands != 0 || timeTenThousands != 0 || timeThousands != 0 || timeHundreds != 0 || timeTens != 0) {
            if (timeMillions != 0 || timeHundredThousands != 0 || timeTenThousands != 0 || timeThousands != 0 || timeHundreds != 0) {
                if (timeMillions != 0 || timeHundredThousands != 0 || timeTenThousands != 0 || timeThousands != 0) {
                    if (timeMillions != 0 || timeHundredThousands != 0 || timeTenThousands != 0) {
                        if (timeMillions != 0 || timeHundredThousands != 0) {
                            if (timeMillions != 0)
                                timeMillionsSprite.drawTile(ClockSettings.textures.digits, 1, timeMillions);
                            timeHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, timeHundredThousands);
                        }
                        timeTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, timeTenThousands);
                    }
                    timeThousandsSprite.drawTile(ClockSettings.textures.digits, 1, timeThousands);
                }
                timeHundredsSprite.drawTile(ClockSettings.textures.digits, 1, timeHundreds);
            }
            timeTensSprite.drawTile(ClockSettings.textures.digits, 1, timeTens);
        }
        timeOnesSprite.drawTile(ClockSettings.textures.digits, 1, timeOnes);
    }

    /**
     * Draws the first line of a detail page from the value tick passes in: userFirst, com1First,
     * com2First or com3First, depending on stage. Column index 1 sends the split to the colA
     * fields.
     */
    public void setColumnA(int ticksInOrder) {
        int limitA;
        int colAMillions;
        int colAHundredThousands;
        int colATenThousands;
        int colAThousands;
        int colAHundreds;
        int colATens;
        int colAOnes;
        int iOrder = 1;
        if (ticksInOrder <= ClockSettings.maxTime) {
            limitA = ticksInOrder;
        } else {
            limitA = ClockSettings.maxTime;
        }
        // iOrder 1 selects colA. Columns start at 1 here, unlike rows, which start at 0 in
        // storeRowDigits.
        storeColumnDigits(limitA, iOrder);
        colAMillions = this.colAMillions;
        colAHundredThousands = this.colAHundredThousands;
        colATenThousands = this.colATenThousands;
        colAThousands = this.colAThousands;
        colAHundreds = this.colAHundreds;
        colATens = this.colATens;
        colAOnes = this.colAOnes;
        // Same nested leading-zero tests as the other draw methods. With 7, only the ones tile is
        // drawn; with 70, tens and ones are drawn.
        if (colAMillions != 0 || colAHundredThousands != 0 || colATenThousands != 0 || colAThousands != 0 || colAHundreds != 0 || colATens != 0) {
            if (colAMillions != 0 || colAHundredThousands != 0 || colATenThousands != 0 || colAThousands != 0 || colAHundreds != 0) {
                if (colAMillions != 0 || colAHundredThousands != 0 || colATenThousands != 0 || colAThousands != 0) {
                    if (colAMillions != 0 || colAHundredThousands != 0 || colATenThousands != 0) {
                        if (colAMillions != 0 || colAHundredThousands != 0) {
                            if (colAMillions != 0)
                                colAMillionsSprite.drawTile(ClockSettings.textures.digits, 1, colAMillions);
                            colAHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colAHundredThousands);
                        }
                        colATenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colATenThousands);
                    }
                    colAThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colAThousands);
                }
                colAHundredsSprite.drawTile(ClockSettings.textures.digits, 1, colAHundreds);
            }
            colATensSprite.drawTile(ClockSettings.textures.digits, 1, colATens);
        }
        colAOnesSprite.drawTile(ClockSettings.textures.digits, 1, colAOnes);
    }

    /**
     * Second line of a detail page, column index 2, fed from the Second values of the current
     * page.
     */
    public void setColumnB(int timeInOrder) {
        int limitB;
        int colBMillions;
        int colBHundredThousands;
        int colBTenThousands;
        int colBThousands;
        int colBHundreds;
        int colBTens;
        int colBOnes;
        int iOrder = 2;
        if (timeInOrder <= ClockSettings.maxTime) {
            limitB = timeInOrder;
        } else {
            limitB = ClockSettings.maxTime;
        }
        // iOrder and the colB reads below must change together. If they disagreed,
        // storeColumnDigits would write one group while this method drew another that still held
        // older digits.
        storeColumnDigits(limitB, iOrder);
        colBMillions = this.colBMillions;
        colBHundredThousands = this.colBHundredThousands;
        colBTenThousands = this.colBTenThousands;
        colBThousands = this.colBThousands;
        colBHundreds = this.colBHundreds;
        colBTens = this.colBTens;
        colBOnes = this.colBOnes;
        if (colBMillions != 0 || colBHundredThousands != 0 || colBTenThousands != 0 || colBThousands != 0 || colBHundreds != 0 || colBTens != 0) {
            if (colBMillions != 0 || colBHundredThousands != 0 || colBTenThousands != 0 || colBThousands != 0 || colBHundreds != 0) {
                if (colBMillions != 0 || colBHundredThousands != 0 || colBTenThousands != 0 || colBThousands != 0) {
                    if (colBMillions != 0 || colBHundredThousands != 0 || colBTenThousands != 0) {
                        if (colBMillions != 0 || colBHundredThousands != 0) {
                            if (colBMillions != 0)
                                colBMillionsSprite.drawTile(ClockSettings.textures.digits, 1, colBMillions);
                            colBHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colBHundredThousands);
                        }
                        colBTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colBTenThousands);
                    }
                    colBThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colBThousands);
                }
                colBHundredsSprite.drawTile(ClockSettings.textures.digits, 1, colBHundreds);
            }
            colBTensSprite.drawTile(ClockSettings.textures.digits, 1, colBTens);
        }
        colBOnesSprite.drawTile(ClockSettings.textures.digits, 1, colBOnes);
    }

    /**
     * Third line of a detail page, index 3, from the Third values. The parameter col is the value
     * to draw; the column number is the local order.
     */
    public void setColumnC(int col) {
        int limitC;
        int colCMillions;
        int colCHundredThousands;
        int colCTenThousands;
        int colCThousands;
        int colCHundreds;
        int colCTens;
        int colCOnes;
        int order = 3;
        if (col <= ClockSettings.maxTime) {
            limitC = col;
        } else {
            limitC = ClockSettings.maxTime;
        }
        // order 3 routes the split to the colC fields read next.
        storeColumnDigits(limitC, order);
        colCMillions = this.colCMillions;
        colCHundredThousands = this.colCHundredThousands;
        colCTenThousands = this.colCTenThousands;
        colCThousands = this.colCThousands;
        colCHundreds = this.colCHundreds;
        colCTens = this.colCTens;
        colCOnes = this.colCOnes;
        if (colCMillions != 0 || colCHundredThousands != 0 || colCTenThousands != 0 || colCThousands != 0 || colCHundreds != 0 || colCTens != 0) {
            if (colCMillions != 0 || colCHundredThousands != 0 || colCTenThousands != 0 || colCThousands != 0 || colCHundreds != 0) {
                if (colCMillions != 0 || colCHundredThousands != 0 || colCTenThousands != 0 || colCThousands != 0) {
                    if (colCMillions != 0 || colCHundredThousands != 0 || colCTenThousands != 0) {
                        if (colCMillions != 0 || colCHundredThousands != 0) {
                            if (colCMillions != 0)
                                colCMillionsSprite.drawTile(ClockSettings.textures.digits, 1, colCMillions);
                            colCHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colCHundredThousands);
                        }
                        colCTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colCTenThousands);
                    }
                    colCThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colCThousands);
                }
                colCHundredsSprite.drawTile(ClockSettings.textures.digits, 1, colCHundreds);
            }
            colCTensSprite.drawTile(ClockSettings.textures.digits, 1, colCTens);
        }
        colCOnesSprite.drawTile(ClockSettings.textures.digits, 1, colCOnes);
    }

    /**
     * Fourth line of a detail page, index 4, from the Fourth values. Its digit locals are declared
     * where they are read, which does not change what is drawn.
     */
    public void setColumnD(int ticksInOrder) {
        int limitD;
        // This local is only the column number passed to storeColumnDigits. It is unrelated to
        // the clock's ticks.
        int tickCount = 4;
        if (ticksInOrder <= ClockSettings.maxTime) {
            limitD = ticksInOrder;
        } else {
            limitD = ClockSettings.maxTime;
        }
        storeColumnDigits(limitD, tickCount);
        int colDMillions = this.colDMillions;
        int colDHundredThousands = this.colDHundredThousands;
        int colDTenThousands = this.colDTenThousands;
        int colDThousands = this.colDThousands;
        int colDHundreds = this.colDHundreds;
        int colDTens = this.colDTens;
        int colDOnes = this.colDOnes;
        // Leading zeros are skipped as in the other draw methods: 1005 draws thousands, hundreds,
        // tens and ones as 1, 0, 0 and 5.
        if (colDMillions != 0 || colDHundredThousands != 0 || colDTenThousands != 0 || colDThousands != 0 || colDHundreds != 0 || colDTens != 0) {
            if (colDMillions != 0 || colDHundredThousands != 0 || colDTenThousands != 0 || colDThousands != 0 || colDHundreds != 0) {
                if (colDMillions != 0 || colDHundredThousands != 0 || colDTenThousands != 0 || colDThousands != 0) {
                    if (colDMillions != 0 || colDHundredThousands != 0 || colDTenThousands != 0) {
                        if (colDMillions != 0 || colDHundredThousands != 0) {
                            if (colDMillions != 0)
                                colDMillionsSprite.drawTile(ClockSettings.textures.digits, 1, colDMillions);
                            colDHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colDHundredThousands);
                        }
                        colDTenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colDTenThousands);
                    }
                    colDThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colDThousands);
                }
                colDHundredsSprite.drawTile(ClockSettings.textures.digits, 1, colDHundreds);
            }
            colDTensSprite.drawTile(ClockSettings.textures.digits, 1, colDTens);
        }
        colDOnesSprite.drawTile(ClockSettings.textures.digits, 1, colDOnes);
    }

    /**
     * Fifth line of a detail page, index 5, the highest column index storeColumnDigits handles,
     * fed from the Lose values. layoutTweens places its sprites in the -0.3 to -0.38 band, lower
     * than any overview row.
     */
    public void setColumnE(int ticksInOrder) {
        int limitE;
        int colEMillions;
        int colEHundredThousands;
        int colETenThousands;
        int colEThousands;
        int colEHundreds;
        int colETens;
        int colEOnes;
        int iOrder = 5;
        if (ticksInOrder <= ClockSettings.maxTime) {
            limitE = ticksInOrder;
        } else {
            limitE = ClockSettings.maxTime;
        }
        // iOrder 5 selects colE. A sixth column would need a new branch in storeColumnDigits, or
        // its digits would be dropped there.
        storeColumnDigits(limitE, iOrder);
        colEMillions = this.colEMillions;
        colEHundredThousands = this.colEHundredThousands;
        colETenThousands = this.colETenThousands;
        colEThousands = this.colEThousands;
        colEHundreds = this.colEHundreds;
        colETens = this.colETens;
        colEOnes = this.colEOnes;
        if (colEMillions != 0 || colEHundredThousands != 0 || colETenThousands != 0 || colEThousands != 0 || colEHundreds != 0 || colETens != 0) {
            if (colEMillions != 0 || colEHundredThousands != 0 || colETenThousands != 0 || colEThousands != 0 || colEHundreds != 0) {
                if (colEMillions != 0 || colEHundredThousands != 0 || colETenThousands != 0 || colEThousands != 0) {
                    if (colEMillions != 0 || colEHundredThousands != 0 || colETenThousands != 0) {
                        if (colEMillions != 0 || colEHundredThousands != 0) {
                            if (colEMillions != 0)
                                colEMillionsSprite.drawTile(ClockSettings.textures.digits, 1, colEMillions);
                            colEHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colEHundredThousands);
                        }
                        colETenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colETenThousands);
                    }
                    colEThousandsSprite.drawTile(ClockSettings.textures.digits, 1, colEThousands);
                }
                colEHundredsSprite.drawTile(ClockSettings.textures.digits, 1, colEHundreds);
            }
            colETensSprite.drawTile(ClockSettings.textures.digits, 1, colETens);
        }
        colEOnesSprite.drawTile(ClockSettings.textures.digits, 1, colEOnes);
    }

    /**
     * Next-button counterpart of advanceTweenA, using texture39. It has the same draw, busy and
     * flag-clearing steps, but a press raises stage by one.
     */
    public boolean advanceTweenB(boolean isAnimating) {
        if (!nextButton.isVisible)
            nextButton.drawSprite(ClockSettings.textures.texture39);
        else {
            nextButton.drawShadow(ClockSettings.textures.texture39);
            if (nextButton.isDirty) {
                finished = false;
                // tick calls this only on pages 0 to 3, so stage cannot be pushed past 4 this way.
                // For example, a press on page 3 gives 4, and page 4 draws no next button.
                stage++;
                nextButton.isDirty = false;
                nextButton.isVisible = false;
            }
            isAnimating = true;
        }
        return isAnimating;
    }

    /**
     * Draws one frame and may notify the listener. The page branch reads stage before any button
     * inside it can change it, and close runs after the page. So a change made by next, previous
     * or close shows only on the following tick. busy gathers whether next, previous or close is
     * in its visible state, and the reset step then decides whether onAction runs.
     */
    public void tick(long dt) {
        boolean busy;
        // This starts as true because the reset button's visible branch never assigns it. That
        // branch therefore always notifies, whatever busy is.
        boolean notifyListener = true;
        background.drawSpriteAlt(ClockSettings.textures.texture0);
        timePanel.drawSprite(ClockSettings.textures.texture31);
        timeLabel.drawSprite(ClockSettings.textures.texture37);
        // matchCount goes through setTime's cap, so the top number never shows more than maxTime.
        setTime(ClockSettings.matchCount);
        // busy starts false on each tick before the page branch, so it reflects only this tick's
        // buttons.
        busy = false;
        // stage picks the page. 0 is the overview of rows A to D, and 1 to 4 each show columns A
        // to E under the matching row label. Any other value draws no page and no next or previous
        // button, leaving only the time, close and reset.
        if (stage == 0) {
            // The overview handles only next, since nothing comes before page 0.
            busy = advanceTweenB(busy);
            // Page 0 takes its four numbers through animateRowA to animateRowD, which read
            // mainScore and the three pile scores themselves.
            overviewPanel.drawSprite(ClockSettings.textures.texture31);
            overviewHeader.drawSprite(ClockSettings.textures.texture33);
            rowALabel.drawSprite(ClockSettings.textures.texture42);
            rowBLabel.drawSprite(ClockSettings.textures.texture43);
            rowCLabel.drawSprite(ClockSettings.textures.texture44);
            rowDLabel.drawSprite(ClockSettings.textures.texture45);
            // Each row method writes and reads only its own digit fields, so the order of these
            // four calls does not change any digit.
            animateRowA();
            animateRowB();
            animateRowC();
            animateRowD();
        } else if (stage == 1) {
            // Next is processed before previous. If both were dirty on the same tick, stage would
            // go up and back down to its old value, with both flags cleared.
            busy = advanceTweenB(busy);
            busy = advanceTweenA(busy);
            stagePanel.drawSprite(ClockSettings.textures.texture31);
            stageHeader.drawSprite(ClockSettings.textures.texture40);
            stageTitle.drawSprite(ClockSettings.textures.texture42);
            colALabel.drawSprite(ClockSettings.textures.texture46);
            colBLabel.drawSprite(ClockSettings.textures.texture47);
            colCLabel.drawSprite(ClockSettings.textures.texture48);
            colDLabel.drawSprite(ClockSettings.textures.texture49);
            colELabel.drawSprite(ClockSettings.textures.texture28);
            // Page 1 feeds its five lines from the user values. Pages 2 to 4 below use com1, com2
            // and com3 in the same First, Second, Third, Fourth, Lose order.
            setColumnA(ClockSettings.userFirst);
            setColumnB(ClockSettings.userSecond);
            setColumnC(ClockSettings.userThird);
            setColumnD(ClockSettings.userFourth);
            setColumnE(ClockSettings.userLose);
        } else if (stage == 2) {
            busy = advanceTweenB(busy);
            busy = advanceTweenA(busy);
            stagePanel.drawSprite(ClockSettings.textures.texture31);
            stageHeader.drawSprite(ClockSettings.textures.texture40);
            stageTitle.drawSprite(ClockSettings.textures.texture43);
            colALabel.drawSprite(ClockSettings.textures.texture46);
            colBLabel.drawSprite(ClockSettings.textures.texture47);
            colCLabel.drawSprite(ClockSettings.textures.texture48);
            colDLabel.drawSprite(ClockSettings.textures.texture49);
            colELabel.drawSprite(ClockSettings.textures.texture28);
            setColumnA(ClockSettings.com1First);
            setColumnB(ClockSettings.com1Second);
            setColumnC(ClockSettings.com1Third);
            setColumnD(ClockSettings.com1Fourth);
            setColumnE(ClockSettings.com1Lose);
        } else if (stage == 3) {
            busy = advanceTweenB(busy);
            busy = advanceTweenA(busy);
            stagePanel.drawSprite(ClockSettings.textures.texture31);
            stageHeader.drawSprite(ClockSettings.textures.texture40);
            stageTitle.drawSprite(ClockSettings.textures.texture44);
            colALabel.drawSprite(ClockSettings.textures.texture46);
            colBLabel.drawSprite(ClockSettings.textures.texture47);
            colCLabel.drawSprite(ClockSettings.textures.texture48);
            colDLabel.drawSprite(ClockSettings.textures.texture49);
            colELabel.drawSprite(ClockSettings.textures.texture28);
            setColumnA(ClockSettings.com2First);
            setColumnB(ClockSettings.com2Second);
            setColumnC(ClockSettings.com2Third);
            setColumnD(ClockSettings.com2Fourth);
            setColumnE(ClockSettings.com2Lose);
        } else if (stage == 4) {
            // Page 4 handles only previous, so next cannot lead past the last page.
            busy = advanceTweenA(busy);
            stagePanel.drawSprite(ClockSettings.textures.texture31);
            stageHeader.drawSprite(ClockSettings.textures.texture40);
            stageTitle.drawSprite(ClockSettings.textures.texture45);
            colALabel.drawSprite(ClockSettings.textures.texture46);
            colBLabel.drawSprite(ClockSettings.textures.texture47);
            colCLabel.drawSprite(ClockSettings.textures.texture48);
            colDLabel.drawSprite(ClockSettings.textures.texture49);
            colELabel.drawSprite(ClockSettings.textures.texture28);
            setColumnA(ClockSettings.com3First);
            setColumnB(ClockSettings.com3Second);
            setColumnC(ClockSettings.com3Third);
            setColumnD(ClockSettings.com3Fourth);
            setColumnE(ClockSettings.com3Lose);
        }
        // Close is drawn and handled after the page branch on every tick. Pressing it on page 0
        // leaves stage at 0 but still clears ClockSettings.screen.
        if (!closeButton.isVisible)
            closeButton.drawSprite(ClockSettings.textures.texture36);
        else {
            closeButton.drawShadow(ClockSettings.textures.texture36);
            // Close returns to the overview page and also clears the shared
            // ClockSettings.screen (menu). It works on every page, including when stage is outside 0
            // to 4.
            if (closeButton.isDirty) {
                finished = false;
                ClockSettings.screen = 0;
                closeButton.isDirty = false;
                closeButton.isVisible = false;
                stage = 0;
            }
            // Close's visible state counts as busy even when it is not dirty, so the listener is
            // notified for as long as that state lasts.
            busy = true;
        }
        // the listener is notified while the reset button or any other button is held
        if (!resetButton.isVisible) {
            resetButton.drawSprite(ClockSettings.textures.texture41);
            // This is the only line that can make notifyListener false, and it does so only when
            // busy is false. That is the case on a tick where no button is in its visible state.
            notifyListener = busy;
        } else {
            resetButton.drawShadow(ClockSettings.textures.texture41);
            // Beyond clearing its own flags and finished, a reset press changes nothing here,
            // unlike close. It leaves stage and ClockSettings.screen as they are, and its only
            // further effect in this class is the onAction call below.
            if (resetButton.isDirty) {
                finished = false;
                resetButton.isDirty = false;
                resetButton.isVisible = false;
            }
        }

        // While the reset button is in its visible state, nothing clears notifyListener, so
        // onAction runs on every tick for as long as that state lasts, not just once. The
        // listener must be set through setListener before any tick that reaches here, or this call
        // throws NullPointerException.
        if (notifyListener)
            listener.onAction();
    }


    /**
     * First overview row, from ClockSettings.mainScore with row index 0. tick calls it before the
     * other three rows.
     */
    public void animateRowA() {
        int limitA;
        int rowAMillions;
        int rowAHundredThousands;
        int rowATenThousands;
        int rowAThousands;
        int rowAHundreds;
        int rowATens;
        int rowAOnes;
        if (ClockSettings.mainScore <= ClockSettings.maxTime) {
            limitA = ClockSettings.mainScore;
        } else {
            limitA = ClockSettings.maxTime;
        }
        // Row index 0 means row A; passing 1 here would fill the rowB fields and leave the rowA
        // reads below with stale digits.
        storeRowDigits(limitA, 0);
        rowAMillions = this.rowAMillions;
        rowAHundredThousands = this.rowAHundredThousands;
        rowATenThousands = this.rowATenThousands;
        rowAThousands = this.rowAThousands;
        rowAHundreds = this.rowAHundreds;
        rowATens = this.rowATens;
        rowAOnes = this.rowAOnes;
        // Same leading-zero tests as the other rows. 0 draws only a single 0 tile in the ones
        // cell.
        if (rowAMillions != 0 || rowAHundredThousands != 0 || rowATenThousands != 0 || rowAThousands != 0 || rowAHundreds != 0 || rowATens != 0) {
            if (rowAMillions != 0 || rowAHundredThousands != 0 || rowATenThousands != 0 || rowAThousands != 0 || rowAHundreds != 0) {
                if (rowAMillions != 0 || rowAHundredThousands != 0 || rowATenThousands != 0 || rowAThousands != 0) {
                    if (rowAMillions != 0 || rowAHundredThousands != 0 || rowATenThousands != 0) {
                        if (rowAMillions != 0 || rowAHundredThousands != 0) {
                            if (rowAMillions != 0)
                                rowAMillionsSprite.drawTile(ClockSettings.textures.digits, 1, rowAMillions);
                            rowAHundredThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowAHundredThousands);
                        }
                        rowATenThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowATenThousands);
                    }
                    rowAThousandsSprite.drawTile(ClockSettings.textures.digits, 1, rowAThousands);
                }
                rowAHundredsSprite.drawTile(ClockSettings.textures.digits, 1, rowAHundreds);
            }
            rowATensSprite.drawTile(ClockSettings.textures.digits, 1, rowATens);
        }
        rowAOnesSprite.drawTile(ClockSettings.textures.digits, 1, rowAOnes);
    }


    /**
     * Sets the receiver of onAction. tick calls it without checking for null.
     */
    void setListener(Callback listener) {
        this.listener = listener;
    }


    /**
     * Places each sprite by passing its box to Sprite.init. The first two numbers are multiplied
     * by screenAspectRatio, so horizontal placement scales with it, while the next two are fixed.
     * The last is -9 for the background, -5 for the three panels and -3 for everything else. All
     * values are computed at call time, so a new aspect ratio takes effect only through another
     * call.
     */
    public void layoutTweens(float screenAspectRatio) {
        background.init(screenAspectRatio * -1f, screenAspectRatio * 1f, 1f, -1f, -9f);
        // Reset is placed in the 0.95 to 0.85 band, clear of the time panel's 0.51 to 0.37, across
        // 0.55 to 0.95 of the ratio.
        resetButton.init(screenAspectRatio * 0.55f, screenAspectRatio * 0.95f, 0.95f, 0.85f, -3f);
        // Previous and next share the 0 to -0.15 band at opposite ends, -0.9 to -0.7 and 0.7 to
        // 0.9 of the ratio. With a ratio of 1, both lie outside the panels' span of -0.63 to 0.66.
        previousButton.init(screenAspectRatio * -0.9f, screenAspectRatio * -0.7f, -0.0f, -0.15f, -3f);
        nextButton.init(screenAspectRatio * 0.7f, screenAspectRatio * 0.9f, -0.0f, -0.15f, -3f);
        // The panel extends 0.03 beyond the -0.6 to 0.63 span of label and digits on each side.
        // That margin is not scaled, so with ratio 1.5 the panel runs from -0.93 to 0.975.
        timePanel.init((screenAspectRatio * -0.6f) - 0.03f, (screenAspectRatio * 0.63f) + 0.03f, 0.51f, 0.37f, -5f);
        timeLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0.48f, 0.4f, -3f);
        // Seven cells, each 0.09 times the ratio wide, run from 0 to 0.63, millions on the left
        // and ones on the right; with ratio 1.5 each cell is 0.135 wide. Their top, 0.475, sits
        // 0.005 below the label's 0.48.
        timeMillionsSprite.init(screenAspectRatio * 0f, screenAspectRatio * 0.09f, 0.475f, 0.4f, -3f);
        timeHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, 0.475f, 0.4f, -3f);
        timeTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, 0.475f, 0.4f, -3f);
        timeThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, 0.475f, 0.4f, -3f);
        timeHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, 0.475f, 0.4f, -3f);
        timeTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, 0.475f, 0.4f, -3f);
        timeOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, 0.475f, 0.4f, -3f);
        // The overview panel spans 0.23 to -0.31. That encloses the header at 0.2 to 0.12 and rows
        // A to D, whose tops are 0.1, 0, -0.1 and -0.2, each 0.08 tall.
        overviewPanel.init((screenAspectRatio * -0.6f) - 0.03f, (screenAspectRatio * 0.63f) + 0.03f, 0.23f, -0.31f, -5f);
        overviewHeader.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0.2f, 0.12f, -3f);
        rowALabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0.1f, 0.02f, -3f);
        // Each digit cell's top sits 0.005 below its label's top, the same offset used for every
        // row and column.
        rowAMillionsSprite.init(screenAspectRatio * 0f, screenAspectRatio * 0.09f, 0.095f, 0.02f, -3f);
        rowAHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, 0.095f, 0.02f, -3f);
        rowATenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, 0.095f, 0.02f, -3f);
        rowAThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, 0.095f, 0.02f, -3f);
        rowAHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, 0.095f, 0.02f, -3f);
        rowATensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, 0.095f, 0.02f, -3f);
        rowAOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, 0.095f, 0.02f, -3f);
        rowBLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0f, -0.08f, -3f);
        rowBMillionsSprite.init(screenAspectRatio * 0f, screenAspectRatio * 0.09f, -0.005f, -0.08f, -3f);
        rowBHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.005f, -0.08f, -3f);
        rowBTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.005f, -0.08f, -3f);
        rowBThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.005f, -0.08f, -3f);
        rowBHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.005f, -0.08f, -3f);
        rowBTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.005f, -0.08f, -3f);
        rowBOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.005f, -0.08f, -3f);
        rowCLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0.0f, -0.1f, -0.18f, -3f);
        rowCMillionsSprite.init(screenAspectRatio * 0.0f, screenAspectRatio * 0.09f, -0.105f, -0.18f, -3f);
        rowCHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.105f, -0.18f, -3f);
        rowCTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.105f, -0.18f, -3f);
        rowCThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.105f, -0.18f, -3f);
        rowCHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.105f, -0.18f, -3f);
        rowCTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.105f, -0.18f, -3f);
        rowCOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.105f, -0.18f, -3f);
        rowDLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0.0f, -0.2f, -0.28f, -3f);
        rowDMillionsSprite.init(screenAspectRatio * 0.0f, screenAspectRatio * 0.09f, -0.205f, -0.28f, -3f);
        rowDHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.205f, -0.28f, -3f);
        rowDTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.205f, -0.28f, -3f);
        rowDThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.205f, -0.28f, -3f);
        rowDHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.205f, -0.28f, -3f);
        rowDTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.205f, -0.28f, -3f);
        rowDOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.205f, -0.28f, -3f);
        // The stage panel reaches -0.41, not the overview's -0.31, to take the fifth line, column
        // E, at -0.3 to -0.38.
        stagePanel.init((screenAspectRatio * -0.6f) - 0.03f, (screenAspectRatio * 0.63f) + 0.03f, 0.23f, -0.41f, -5f);
        stageHeader.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0.2f, 0.12f, -3f);
        // The title shares the header's 0.2 to 0.12 band, spanning 0 to 0.6 of the ratio. tick
        // draws the current page's row-label texture into it.
        stageTitle.init(screenAspectRatio * 0f, screenAspectRatio * 0.6f, 0.2f, 0.12f, -3f);
        // Columns A to D reuse exactly the boxes of rows A to D, since the two sets are never
        // drawn on the same tick.
        colALabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0.1f, 0.02f, -3f);
        colAMillionsSprite.init(screenAspectRatio * 0f, screenAspectRatio * 0.09f, 0.095f, 0.02f, -3f);
        colAHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, 0.095f, 0.02f, -3f);
        colATenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, 0.095f, 0.02f, -3f);
        colAThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, 0.095f, 0.02f, -3f);
        colAHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, 0.095f, 0.02f, -3f);
        colATensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, 0.095f, 0.02f, -3f);
        colAOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, 0.095f, 0.02f, -3f);
        colBLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0f, 0f, -0.08f, -3f);
        colBMillionsSprite.init(screenAspectRatio * 0f, screenAspectRatio * 0.09f, -0.005f, -0.08f, -3f);
        colBHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.005f, -0.08f, -3f);
        colBTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.005f, -0.08f, -3f);
        colBThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.005f, -0.08f, -3f);
        colBHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.005f, -0.08f, -3f);
        colBTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.005f, -0.08f, -3f);
        colBOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.005f, -0.08f, -3f);
        colCLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0.0f, -0.1f, -0.18f, -3f);
        colCMillionsSprite.init(screenAspectRatio * 0.0f, screenAspectRatio * 0.09f, -0.105f, -0.18f, -3f);
        colCHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.105f, -0.18f, -3f);
        colCTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.105f, -0.18f, -3f);
        colCThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.105f, -0.18f, -3f);
        colCHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.105f, -0.18f, -3f);
        colCTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.105f, -0.18f, -3f);
        colCOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.105f, -0.18f, -3f);
        colDLabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0.0f, -0.2f, -0.28f, -3f);
        colDMillionsSprite.init(screenAspectRatio * 0.0f, screenAspectRatio * 0.09f, -0.205f, -0.28f, -3f);
        colDHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.205f, -0.28f, -3f);
        colDTenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.205f, -0.28f, -3f);
        colDThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.205f, -0.28f, -3f);
        colDHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.205f, -0.28f, -3f);
        colDTensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.205f, -0.28f, -3f);
        colDOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.205f, -0.28f, -3f);
        // Column E continues the 0.1 spacing one step below row D's band, at -0.3 to -0.38, with
        // digits 0.005 lower as elsewhere.
        colELabel.init(screenAspectRatio * -0.6f, screenAspectRatio * 0.0f, -0.3f, -0.38f, -3f);
        colEMillionsSprite.init(screenAspectRatio * 0.0f, screenAspectRatio * 0.09f, -0.305f, -0.38f, -3f);
        colEHundredThousandsSprite.init(screenAspectRatio * 0.09f, screenAspectRatio * 0.18f, -0.305f, -0.38f, -3f);
        colETenThousandsSprite.init(screenAspectRatio * 0.18f, screenAspectRatio * 0.27f, -0.305f, -0.38f, -3f);
        colEThousandsSprite.init(screenAspectRatio * 0.27f, screenAspectRatio * 0.36f, -0.305f, -0.38f, -3f);
        colEHundredsSprite.init(screenAspectRatio * 0.36f, screenAspectRatio * 0.45f, -0.305f, -0.38f, -3f);
        colETensSprite.init(screenAspectRatio * 0.45f, screenAspectRatio * 0.54f, -0.305f, -0.38f, -3f);
        colEOnesSprite.init(screenAspectRatio * 0.54f, screenAspectRatio * 0.63f, -0.305f, -0.38f, -3f);
        // The close button sits below both panels, with its top at -0.5, under the stage panel's
        // -0.41.
        closeButton.init(screenAspectRatio * -0.3f, screenAspectRatio * 0.3f, -0.5f, -0.65f, -3f);
    }

    /**
     * Splits displayTime into decimal digits by dividing by each power of ten from 1000000 down
     * and subtracting what was taken. For 1234567, millions 1 leaves 234567, hundredThousands 2
     * leaves 34567, and so on down to ones 7. Everything from ten million up stays in millions, so
     * that field is a single digit only for inputs below 10000000.
     */
    public void splitTime(int displayTime) {
        int millions;
        int hundredThousands;
        int tenThousands;
        int thousands;
        int hundreds;
        int tens;
        int ones;
        millions = displayTime / 1000000;
        displayTime = displayTime - (millions * 1000000);
        hundredThousands = displayTime / 100000;
        displayTime = displayTime - (hundredThousands * 100000);
        tenThousands = displayTime / 10000;
        displayTime = displayTime - (tenThousands * 10000);
        thousands = displayTime / 1000;
        displayTime = displayTime - (thousands * 1000);
        hundreds = displayTime / 100;
        displayTime = displayTime - (hundreds * 100);
        tens = displayTime / 10;
        displayTime = displayTime - (tens * 10);
        ones = displayTime;
        // The digits go only to the time fields; setTime reads them straight after this call.
        timeMillions = millions;
        timeHundredThousands = hundredThousands;
        timeTenThousands = tenThousands;
        timeThousands = thousands;
        timeHundreds = hundreds;
        timeTens = tens;
        timeOnes = ones;
    }

    /**
     * Same split as splitTime, then column picks the group to write: 1 to 5 for colA to colE. Any
     * other value computes the digits and drops them, leaving all five groups as they were.
     */
    public void storeColumnDigits(int colData, int column) {
        int millions;
        int hundredThousands;
        int tenThousands;
        int thousands;
        int hundreds;
        int tens;
        int ones;
        millions = colData / 1000000;
        colData = colData - (millions * 1000000);
        hundredThousands = colData / 100000;
        colData = colData - (hundredThousands * 100000);
        tenThousands = colData / 10000;
        colData = colData - (tenThousands * 10000);
        thousands = colData / 1000;
        colData = colData - (thousands * 1000);
        hundreds = colData / 100;
        colData = colData - (hundreds * 100);
        tens = colData / 10;
        colData = colData - (tens * 10);
        ones = colData;
        // For example, storeColumnDigits(2047, 4) sets colD from millions to ones to 0, 0, 0, 2,
        // 0, 4, 7.
        if (column == 1) {
            colAMillions = millions;
            colAHundredThousands = hundredThousands;
            colATenThousands = tenThousands;
            colAThousands = thousands;
            colAHundreds = hundreds;
            colATens = tens;
            colAOnes = ones;
        }else if (column == 2) {
            colBMillions = millions;
            colBHundredThousands = hundredThousands;
            colBTenThousands = tenThousands;
            colBThousands = thousands;
            colBHundreds = hundreds;
            colBTens = tens;
            colBOnes = ones;
        }else if (column == 3) {
            colCMillions = millions;
            colCHundredThousands = hundredThousands;
            colCTenThousands = tenThousands;
            colCThousands = thousands;
            colCHundreds = hundreds;
            colCTens = tens;
            colCOnes = ones;
        }else if (column == 4) {
            colDMillions = millions;
            colDHundredThousands = hundredThousands;
            colDTenThousands = tenThousands;
            colDThousands = thousands;
            colDHundreds = hundreds;
            colDTens = tens;
            colDOnes = ones;
        }else if (column == 5) {
            colEMillions = millions;
            colEHundredThousands = hundredThousands;
            colETenThousands = tenThousands;
            colEThousands = thousands;
            colEHundreds = hundreds;
            colETens = tens;
            colEOnes = ones;
        }
    }

    /**
     * Same split as storeColumnDigits, written to the rowA to rowD groups for row 0 to 3. Rows
     * count from 0, so a 1 meant as the first row would fill rowB instead of rowA.
     */
    public void storeRowDigits(int rowData, int row) {
        int millions = rowData / 1000000;
        rowData = rowData - (millions * 1000000);
        int hundredThousands = rowData / 100000;
        rowData = rowData - (hundredThousands * 100000);
        int tenThousands = rowData / 10000;
        rowData = rowData - (tenThousands * 10000);
        int thousands = rowData / 1000;
        rowData = rowData - (thousands * 1000);
        int hundreds = rowData / 100;
        rowData = rowData - (hundreds * 100);
        int tens = rowData / 10;
        rowData = rowData - (tens * 10);
        int ones = rowData;
        // Any row outside 0 to 3 leaves every group untouched.
        if (row == 0) {
            rowAMillions = millions;
            rowAHundredThousands = hundredThousands;
            rowATenThousands = tenThousands;
            rowAThousands = thousands;
            rowAHundreds = hundreds;
            rowATens = tens;
            rowAOnes = ones;
        }else if (row == 1) {
            rowBMillions = millions;
            rowBHundredThousands = hundredThousands;
            rowBTenThousands = tenThousands;
            rowBThousands = thousands;
            rowBHundreds = hundreds;
            rowBTens = tens;
            rowBOnes = ones;
        }else if (row == 2) {
            rowCMillions = millions;
            rowCHundredThousands = hundredThousands;
            rowCTenThousands = tenThousands;
            rowCThousands = thousands;
            rowCHundreds = hundreds;
            rowCTens = tens;
            rowCOnes = ones;
        }else if (row == 3) {
            rowDMillions = millions;
            rowDHundredThousands = hundredThousands;
            rowDTenThousands = tenThousands;
            rowDThousands = thousands;
            rowDHundreds = hundreds;
            rowDTens = tens;
            rowDOnes = ones;
        }
    }

}
