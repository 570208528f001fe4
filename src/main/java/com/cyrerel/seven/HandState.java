package com.cyrerel.seven;

public class HandState {
    int turnIndex;
    int phase;
    int leadSuit;
    int trickCount;
    int dealerIndex;
    int bidValue;
    int lastPlayed;
    SpriteRenderer2[] cards = new SpriteRenderer2[13];
    int[] cardValues = new int[13];
    boolean finished = false;
    int remainingCount = 0;
    boolean roundOver = false;
    int selectedIndex = 0;

    /**
     * Recounts all 13 slots on every call; with 10 slots set to 99, remainingCount is 3. This
     * method only sets finished, never clears it.
     */
    public void countRemainingCards() {
        this.remainingCount = 0;
        for (int i = 0; i <= 12; i++) {
            // 99 marks an empty slot.
            if (this.cardValues[i] != 99) {
                this.remainingCount++;
            }
        }
        if (this.remainingCount == 0) {
            this.finished = true;
        }
    }
}
