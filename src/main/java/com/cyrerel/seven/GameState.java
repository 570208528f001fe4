package com.cyrerel.seven;

/**
 * The state every scene shares, all static. ClockSettings names it again for MainActivity and
 * FlipClock, and Solitaire reaches it through its clock field. Scores and counters are read from
 * and saved to the preferences by MainActivity.
 */
public class GameState {
    static final GameTextures textures = new GameTextures();

    /**
     * 0 main menu, 1 info menu, 2 statistics, 3 game. A scene's write switches the screen.
     */
    static int screen = 0;
    static boolean screenChangePending, sceneReady;
    static long savedTimeA, savedTimeB;
    static boolean soundOn = true;

    /**
     * Main-hand place that is raised or dragged; 99 when none.
     */
    static int selectedColumn = 99;
    static float cardStep = 0.1f;
    static float dragX, dragY;

    /**
     * Half the width of the 9 x 16 viewport, in units where the height is 2.
     */
    static float aspectRatio = 0.5625f;

    /**
     * A hand card's width and height, and the height step of the table rows.
     */
    static float stepX = 0.2025f, baseOffset = 0.2835f, stepY = 0.1f;

    /**
     * The 52 table slots, index = suit * 13 + rank, packed into vertexBuffer at 30 floats a quad.
     */
    static int quadCount = 52;
    static float[] vertexBuffer = new float[30 * 52];
    static float[] mainX1 = new float[52], mainX2 = new float[52], mainY1 = new float[52], mainY2 = new float[52], mainZ = new float[52];
    static float[] depth = new float[13];

    /**
     * Main-hand layouts for 1 to 13 cards.
     */
    static float[] earX1 = new float[1], earX2 = new float[1], earY1 = new float[1], earY2 = new float[1];
    static float[] whiskerX1 = new float[2], whiskerX2 = new float[2], whiskerY1 = new float[2], whiskerY2 = new float[2];
    static float[] noseAX1 = new float[3], noseAX2 = new float[3], noseAY1 = new float[3], noseAY2 = new float[3];
    static float[] noseBX1 = new float[4], noseBX2 = new float[4], noseBY1 = new float[4], noseBY2 = new float[4];
    static float[] mouthX1 = new float[5], mouthX2 = new float[5], mouthY1 = new float[5], mouthY2 = new float[5];
    static float[] pawAX1 = new float[6], pawAX2 = new float[6], pawAY1 = new float[6], pawAY2 = new float[6];
    static float[] pawBX1 = new float[7], pawBX2 = new float[7], pawBY1 = new float[7], pawBY2 = new float[7];
    static float[] pawCX1 = new float[8], pawCX2 = new float[8], pawCY1 = new float[8], pawCY2 = new float[8];
    static float[] pawDX1 = new float[9], pawDX2 = new float[9], pawDY1 = new float[9], pawDY2 = new float[9];
    static float[] tailAX1 = new float[10], tailAX2 = new float[10], tailAY1 = new float[10], tailAY2 = new float[10];
    static float[] tailBX1 = new float[11], tailBX2 = new float[11], tailBY1 = new float[11], tailBY2 = new float[11];
    static float[] tailCX1 = new float[12], tailCX2 = new float[12], tailCY1 = new float[12], tailCY2 = new float[12];
    static float[] tailDX1 = new float[13], tailDX2 = new float[13], tailDY1 = new float[13], tailDY2 = new float[13];

    /**
     * Games played and the scores of the main hand and piles one to three.
     */
    static int matchCount, mainScore, pileOneScore, pileTwoScore, pileThreeScore;
    static int userFirst, userSecond, userThird, userFourth, userLose;
    static int com1First, com1Second, com1Third, com1Fourth, com1Lose;
    static int com2First, com2Second, com2Third, com2Fourth, com2Lose;
    static int com3First, com3Second, com3Third, com3Fourth, com3Lose;

    /**
     * maxTime caps what is shown in the seven digit cells, statLimit what is counted.
     */
    static int maxTime = 9999999, statLimit = 9999999;
    static int mainBonus, pileOneBonus, pileTwoBonus, pileThreeBonus;

    /**
     * Cards on the table (99 = not placed), the undealt cards, and spare slots.
     */
    static int[] placed = new int[52], deck = new int[52], spareSlots = new int[52];
    static boolean dealing, dealPending, dealFinished;

    /**
     * Clears the table and the selection for a new activity; scores and the sound setting stay.
     */
    static void initialize() {
        selectedColumn = 99;
        for (int i = 0; i < placed.length; i++) {
            placed[i] = 99;
            spareSlots[i] = 99;
            deck[i] = i;
        }
    }
}
