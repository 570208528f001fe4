package com.cyrerel.seven;

public class HandState {
    int millions;
    int hundredThousands;
    int tenThousands;
    int thousands;
    int hundreds;
    int tens;
    int ones;
    Sprite[] sprites = new Sprite[13];
    int[] cards = new int[13];
    boolean declared = false;
    int dealtCount = 0;
    boolean passing = false;
    int rounds = 0;

    /**
     * Recounts all 13 slots on every call; with 10 slots set to 99, dealtCount is 3. This
     * method only sets declared, never clears it.
     */
    public void refresh() {
        this.dealtCount = 0;
        for (int i = 0; i <= 12; i++) {
            // 99 marks an empty slot.
            if (this.cards[i] != 99) {
                this.dealtCount++;
            }
        }
        if (this.dealtCount == 0) {
            this.declared = true;
        }
    }
}
