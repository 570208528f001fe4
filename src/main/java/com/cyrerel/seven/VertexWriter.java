/*
 * Builds rectangles (quads) from a scale factor and the step values held in GameState, storing
 * each quad's corner coordinates in static GameState arrays, then packs the main grid into
 * GameState.vertexBuffer as interleaved floats. layoutSlots fills the 52-entry main grid, and the
 * layoutColumn methods each fill their own X/Y arrays plus the shared depth array. drawSlots reads
 * only the main arrays, so layoutSlots must run before it, and again whenever stepY or the scale
 * changes. The only per-instance state is cursor, which drawSlots and the two put helpers advance
 * under this object's monitor.
 */
package com.cyrerel.seven;

/**
 * Instances carry only the write cursor; every coordinate array the methods read or write lives in
 * GameState, so two instances still share all geometry and only keep separate write positions.
 */
public class VertexWriter {

    // ---- Synchronized vertex buffer writing ----
    int cursor = 0;

    /**
     * Writes x and y at cursor and cursor+1 and leaves cursor two slots further on. The cursor
     * belongs to this writer, not to dst, so passing a different array continues at the same
     * offset. Synchronization on this instance keeps a pair from interleaving with another
     * thread's writes through the same writer.
     */
    public synchronized void putPair(float[] dst, float x, float y) {
        // The post-increment runs before Java's bounds check, so a dst that is too short throws
        // ArrayIndexOutOfBoundsException with cursor already moved past the end and possibly half
        // a pair written.
        dst[cursor++] = x;
        dst[cursor++] = y;
    }

    /**
     * Same contract as putPair but three floats, advancing cursor by 3; drawSlots pairs one triple
     * with one pair, giving 5 floats per vertex.
     */
    public synchronized void putTriple(float[] dst, float x, float y, float z) {
        dst[cursor++] = x;
        dst[cursor++] = y;
        dst[cursor++] = z;
    }

    // ---- Main body vertex builder ----

    public void layoutSlots(float scale) {
        // Fourteen column edges spaced 0.14*scale apart and symmetric about zero, giving 13 cells;
        // with scale 1 they run -0.91, -0.77, ..., 0.77, 0.91, and with scale 2 they run -1.82 to
        // 1.82. Only X depends on scale; every Y below is fixed or depends on stepY alone.
        float x0 = -0.91f * scale;
        float x1 = -0.77f * scale;
        float x2 = -0.63f * scale;
        float x3 = -0.49f * scale;
        float x4 = -0.35f * scale;
        float x5 = -0.21f * scale;
        float x6 = -0.07f * scale;
        float x7 = 0.07f * scale;
        float x8 = 0.21f * scale;
        float x9 = 0.35f * scale;
        float x10 = 0.49f * scale;
        float x11 = 0.63f * scale;
        float x12 = 0.77f * scale;
        float x13 = 0.91f * scale;

        // Row 1's bottom is its top 0.532 moved down by stepY and then back up by 0.012; with
        // stepY 0.1 that gives 0.432, then 0.444. yBottomRow feeds only this line.
        float yBottomRow = 0.532f - GameState.stepY;
        float yBottomRowSmall = yBottomRow + 0.012f;

        // Row 1
        GameState.mainX1[0] = x0; GameState.mainX2[0] = x1; GameState.mainY1[0] = 0.532f; GameState.mainY2[0] = yBottomRowSmall; GameState.mainZ[0] = -3.0f;
        // Row 1 fills indices 0 to 12. Slot i spans from edge i to edge i+1, so each slot's X2
        // equals its right neighbour's X1 and the cells touch with no gap. Across all four rows
        // the index is 13*row + column.
        GameState.mainX1[1] = x1; GameState.mainX2[1] = x2; GameState.mainY1[1] = 0.532f; GameState.mainY2[1] = yBottomRowSmall; GameState.mainZ[1] = -3.0f;
        GameState.mainX1[2] = x2; GameState.mainX2[2] = x3; GameState.mainY1[2] = 0.532f; GameState.mainY2[2] = yBottomRowSmall; GameState.mainZ[2] = -3.0f;
        GameState.mainX1[3] = x3; GameState.mainX2[3] = x4; GameState.mainY1[3] = 0.532f; GameState.mainY2[3] = yBottomRowSmall; GameState.mainZ[3] = -3.0f;
        GameState.mainX1[4] = x4; GameState.mainX2[4] = x5; GameState.mainY1[4] = 0.532f; GameState.mainY2[4] = yBottomRowSmall; GameState.mainZ[4] = -3.0f;
        GameState.mainX1[5] = x5; GameState.mainX2[5] = x6; GameState.mainY1[5] = 0.532f; GameState.mainY2[5] = yBottomRowSmall; GameState.mainZ[5] = -3.0f;
        GameState.mainX1[6] = x6; GameState.mainX2[6] = x7; GameState.mainY1[6] = 0.532f; GameState.mainY2[6] = yBottomRowSmall; GameState.mainZ[6] = -3.0f;
        GameState.mainX1[7] = x7; GameState.mainX2[7] = x8; GameState.mainY1[7] = 0.532f; GameState.mainY2[7] = yBottomRowSmall; GameState.mainZ[7] = -3.0f;
        GameState.mainX1[8] = x8; GameState.mainX2[8] = x9; GameState.mainY1[8] = 0.532f; GameState.mainY2[8] = yBottomRowSmall; GameState.mainZ[8] = -3.0f;
        GameState.mainX1[9] = x9; GameState.mainX2[9] = x10; GameState.mainY1[9] = 0.532f; GameState.mainY2[9] = yBottomRowSmall; GameState.mainZ[9] = -3.0f;
        GameState.mainX1[10] = x10; GameState.mainX2[10] = x11; GameState.mainY1[10] = 0.532f; GameState.mainY2[10] = yBottomRowSmall; GameState.mainZ[10] = -3.0f;
        GameState.mainX1[11] = x11; GameState.mainX2[11] = x12; GameState.mainY1[11] = 0.532f; GameState.mainY2[11] = yBottomRowSmall; GameState.mainZ[11] = -3.0f;
        GameState.mainX1[12] = x12; GameState.mainX2[12] = x13; GameState.mainY1[12] = 0.532f; GameState.mainY2[12] = yBottomRowSmall; GameState.mainZ[12] = -3.0f;

        // Row 2
        float stepRow2 = GameState.stepY;
        // Row 2's top is 0.005 below row 1's bottom: 0.532 - stepY - 0.005 + 0.012. With stepY 0.1
        // row 1 ends at 0.444 and row 2 starts at 0.439.
        float yRow2Small = 0.532f - stepRow2 - 0.005f + 0.012f;
        // Each row is stepY - 0.012 tall; with stepY 0.1 row 2 spans 0.439 down to 0.351.
        float yRow2BotSmall = yRow2Small - stepRow2 + 0.012f;
        // Row 2 fills indices 13 to 25 with the same column edges as row 1, so columns line up
        // vertically.
        GameState.mainX1[13] = x0; GameState.mainX2[13] = x1; GameState.mainY1[13] = yRow2Small; GameState.mainY2[13] = yRow2BotSmall; GameState.mainZ[13] = -3.0f;
        GameState.mainX1[14] = x1; GameState.mainX2[14] = x2; GameState.mainY1[14] = yRow2Small; GameState.mainY2[14] = yRow2BotSmall; GameState.mainZ[14] = -3.0f;
        GameState.mainX1[15] = x2; GameState.mainX2[15] = x3; GameState.mainY1[15] = yRow2Small; GameState.mainY2[15] = yRow2BotSmall; GameState.mainZ[15] = -3.0f;
        GameState.mainX1[16] = x3; GameState.mainX2[16] = x4; GameState.mainY1[16] = yRow2Small; GameState.mainY2[16] = yRow2BotSmall; GameState.mainZ[16] = -3.0f;
        GameState.mainX1[17] = x4; GameState.mainX2[17] = x5; GameState.mainY1[17] = yRow2Small; GameState.mainY2[17] = yRow2BotSmall; GameState.mainZ[17] = -3.0f;
        GameState.mainX1[18] = x5; GameState.mainX2[18] = x6; GameState.mainY1[18] = yRow2Small; GameState.mainY2[18] = yRow2BotSmall; GameState.mainZ[18] = -3.0f;
        GameState.mainX1[19] = x6; GameState.mainX2[19] = x7; GameState.mainY1[19] = yRow2Small; GameState.mainY2[19] = yRow2BotSmall; GameState.mainZ[19] = -3.0f;
        GameState.mainX1[20] = x7; GameState.mainX2[20] = x8; GameState.mainY1[20] = yRow2Small; GameState.mainY2[20] = yRow2BotSmall; GameState.mainZ[20] = -3.0f;
        GameState.mainX1[21] = x8; GameState.mainX2[21] = x9; GameState.mainY1[21] = yRow2Small; GameState.mainY2[21] = yRow2BotSmall; GameState.mainZ[21] = -3.0f;
        GameState.mainX1[22] = x9; GameState.mainX2[22] = x10; GameState.mainY1[22] = yRow2Small; GameState.mainY2[22] = yRow2BotSmall; GameState.mainZ[22] = -3.0f;
        GameState.mainX1[23] = x10; GameState.mainX2[23] = x11; GameState.mainY1[23] = yRow2Small; GameState.mainY2[23] = yRow2BotSmall; GameState.mainZ[23] = -3.0f;
        GameState.mainX1[24] = x11; GameState.mainX2[24] = x12; GameState.mainY1[24] = yRow2Small; GameState.mainY2[24] = yRow2BotSmall; GameState.mainZ[24] = -3.0f;
        GameState.mainX1[25] = x12; GameState.mainX2[25] = x13; GameState.mainY1[25] = yRow2Small; GameState.mainY2[25] = yRow2BotSmall; GameState.mainZ[25] = -3.0f;

        // Row 3
        float stepRow3 = GameState.stepY;
        // Each row's top is chained from the previous row's top rather than from 0.532, so a
        // change to any earlier row's formula shifts every row below it. With stepY 0.1, row 3
        // spans 0.346 to 0.258.
        float yRow3Small = yRow2Small - stepRow3 - 0.005f + 0.012f;
        // Same height rule as row 2: top minus stepY plus 0.012.
        float yRow3BotSmall = yRow3Small - stepRow3 + 0.012f;
        // Row 3 fills indices 26 to 38.
        GameState.mainX1[26] = x0; GameState.mainX2[26] = x1; GameState.mainY1[26] = yRow3Small; GameState.mainY2[26] = yRow3BotSmall; GameState.mainZ[26] = -3.0f;
        GameState.mainX1[27] = x1; GameState.mainX2[27] = x2; GameState.mainY1[27] = yRow3Small; GameState.mainY2[27] = yRow3BotSmall; GameState.mainZ[27] = -3.0f;
        GameState.mainX1[28] = x2; GameState.mainX2[28] = x3; GameState.mainY1[28] = yRow3Small; GameState.mainY2[28] = yRow3BotSmall; GameState.mainZ[28] = -3.0f;
        GameState.mainX1[29] = x3; GameState.mainX2[29] = x4; GameState.mainY1[29] = yRow3Small; GameState.mainY2[29] = yRow3BotSmall; GameState.mainZ[29] = -3.0f;
        GameState.mainX1[30] = x4; GameState.mainX2[30] = x5; GameState.mainY1[30] = yRow3Small; GameState.mainY2[30] = yRow3BotSmall; GameState.mainZ[30] = -3.0f;
        GameState.mainX1[31] = x5; GameState.mainX2[31] = x6; GameState.mainY1[31] = yRow3Small; GameState.mainY2[31] = yRow3BotSmall; GameState.mainZ[31] = -3.0f;
        GameState.mainX1[32] = x6; GameState.mainX2[32] = x7; GameState.mainY1[32] = yRow3Small; GameState.mainY2[32] = yRow3BotSmall; GameState.mainZ[32] = -3.0f;
        GameState.mainX1[33] = x7; GameState.mainX2[33] = x8; GameState.mainY1[33] = yRow3Small; GameState.mainY2[33] = yRow3BotSmall; GameState.mainZ[33] = -3.0f;
        GameState.mainX1[34] = x8; GameState.mainX2[34] = x9; GameState.mainY1[34] = yRow3Small; GameState.mainY2[34] = yRow3BotSmall; GameState.mainZ[34] = -3.0f;
        GameState.mainX1[35] = x9; GameState.mainX2[35] = x10; GameState.mainY1[35] = yRow3Small; GameState.mainY2[35] = yRow3BotSmall; GameState.mainZ[35] = -3.0f;
        GameState.mainX1[36] = x10; GameState.mainX2[36] = x11; GameState.mainY1[36] = yRow3Small; GameState.mainY2[36] = yRow3BotSmall; GameState.mainZ[36] = -3.0f;
        GameState.mainX1[37] = x11; GameState.mainX2[37] = x12; GameState.mainY1[37] = yRow3Small; GameState.mainY2[37] = yRow3BotSmall; GameState.mainZ[37] = -3.0f;
        GameState.mainX1[38] = x12; GameState.mainX2[38] = x13; GameState.mainY1[38] = yRow3Small; GameState.mainY2[38] = yRow3BotSmall; GameState.mainZ[38] = -3.0f;

        // Row 4
        float stepRow4 = GameState.stepY;
        // Continues the chain; with stepY 0.1 row 4 spans 0.253 to 0.165. A large stepY pushes
        // these rows below zero, and nothing here clamps them.
        float yRow4Small = yRow3Small - stepRow4 - 0.005f + 0.012f;
        float yRow4BotSmall = yRow4Small - stepRow4 + 0.012f;
        // Row 4 fills indices 39 to 51, so the main X1, X2, Y1, Y2 and Z arrays need at least 52
        // entries. Index 52 would throw.
        GameState.mainX1[39] = x0; GameState.mainX2[39] = x1; GameState.mainY1[39] = yRow4Small; GameState.mainY2[39] = yRow4BotSmall; GameState.mainZ[39] = -3.0f;
        GameState.mainX1[40] = x1; GameState.mainX2[40] = x2; GameState.mainY1[40] = yRow4Small; GameState.mainY2[40] = yRow4BotSmall; GameState.mainZ[40] = -3.0f;
        GameState.mainX1[41] = x2; GameState.mainX2[41] = x3; GameState.mainY1[41] = yRow4Small; GameState.mainY2[41] = yRow4BotSmall; GameState.mainZ[41] = -3.0f;
        GameState.mainX1[42] = x3; GameState.mainX2[42] = x4; GameState.mainY1[42] = yRow4Small; GameState.mainY2[42] = yRow4BotSmall; GameState.mainZ[42] = -3.0f;
        GameState.mainX1[43] = x4; GameState.mainX2[43] = x5; GameState.mainY1[43] = yRow4Small; GameState.mainY2[43] = yRow4BotSmall; GameState.mainZ[43] = -3.0f;
        GameState.mainX1[44] = x5; GameState.mainX2[44] = x6; GameState.mainY1[44] = yRow4Small; GameState.mainY2[44] = yRow4BotSmall; GameState.mainZ[44] = -3.0f;
        GameState.mainX1[45] = x6; GameState.mainX2[45] = x7; GameState.mainY1[45] = yRow4Small; GameState.mainY2[45] = yRow4BotSmall; GameState.mainZ[45] = -3.0f;
        GameState.mainX1[46] = x7; GameState.mainX2[46] = x8; GameState.mainY1[46] = yRow4Small; GameState.mainY2[46] = yRow4BotSmall; GameState.mainZ[46] = -3.0f;
        GameState.mainX1[47] = x8; GameState.mainX2[47] = x9; GameState.mainY1[47] = yRow4Small; GameState.mainY2[47] = yRow4BotSmall; GameState.mainZ[47] = -3.0f;
        GameState.mainX1[48] = x9; GameState.mainX2[48] = x10; GameState.mainY1[48] = yRow4Small; GameState.mainY2[48] = yRow4BotSmall; GameState.mainZ[48] = -3.0f;
        GameState.mainX1[49] = x10; GameState.mainX2[49] = x11; GameState.mainY1[49] = yRow4Small; GameState.mainY2[49] = yRow4BotSmall; GameState.mainZ[49] = -3.0f;
        GameState.mainX1[50] = x11; GameState.mainX2[50] = x12; GameState.mainY1[50] = yRow4Small; GameState.mainY2[50] = yRow4BotSmall; GameState.mainZ[50] = -3.0f;
        GameState.mainX1[51] = x12; GameState.mainX2[51] = x13; GameState.mainY1[51] = yRow4Small; GameState.mainY2[51] = yRow4BotSmall; GameState.mainZ[51] = -3.0f;
    }

    // ---- Tail quad building ----

    public void layoutColumn10(float scale) {
        // Fills ten quads in the tailA arrays. stepX sets each quad's width and baseOffset sets
        // its height; both are read once here, so later changes to them need another call.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // t0 is the distance from one quad's left edge to the next; with scale 1 the left edges
        // run -0.975, -0.7983, -0.6216, and so on.
        float t0 = 0.1767f * scale;
        float tailStart = -0.975f * scale;

        // Even-numbered locals are left edges stepped by t0 and odd-numbered ones are the matching
        // right edges (left + stepX). If stepX exceeds t0, neighbouring quads overlap.
        float x0 = tailStart;
        float x1 = x0 + sx;
        float x2 = x0 + t0;
        float x3 = x2 + sx;
        float x4 = x2 + t0;
        float x5 = x4 + sx;
        float x6 = x4 + t0;
        float x7 = x6 + sx;
        float x8 = x6 + t0;
        float x9 = x8 + sx;
        float x10 = x8 + t0;
        float x11 = x10 + sx;
        float x12 = x10 + t0;
        float x13 = x12 + sx;
        float x14 = x12 + t0;
        float x15 = x14 + sx;
        float x16 = x14 + t0;
        float x17 = x16 + sx;
        float x18 = x16 + t0;
        float x19 = x18 + sx;

        // Every tail quad's top sits at the fixed -0.3, unaffected by scale, and its bottom sits
        // baseOffset lower.
        float tailBottom = -0.3f - sy;

        // depth is one array shared by every layoutColumn method; each writes -2.0f into its first
        // entries, so running them in any order leaves the same values.
        GameState.tailAX1[0] = x0; GameState.tailAX2[0] = x1; GameState.tailAY1[0] = -0.3f; GameState.tailAY2[0] = tailBottom; GameState.depth[0] = -2.0f;
        GameState.tailAX1[1] = x2; GameState.tailAX2[1] = x3; GameState.tailAY1[1] = -0.3f; GameState.tailAY2[1] = tailBottom; GameState.depth[1] = -2.0f;
        GameState.tailAX1[2] = x4; GameState.tailAX2[2] = x5; GameState.tailAY1[2] = -0.3f; GameState.tailAY2[2] = tailBottom; GameState.depth[2] = -2.0f;
        GameState.tailAX1[3] = x6; GameState.tailAX2[3] = x7; GameState.tailAY1[3] = -0.3f; GameState.tailAY2[3] = tailBottom; GameState.depth[3] = -2.0f;
        GameState.tailAX1[4] = x8; GameState.tailAX2[4] = x9; GameState.tailAY1[4] = -0.3f; GameState.tailAY2[4] = tailBottom; GameState.depth[4] = -2.0f;
        GameState.tailAX1[5] = x10; GameState.tailAX2[5] = x11; GameState.tailAY1[5] = -0.3f; GameState.tailAY2[5] = tailBottom; GameState.depth[5] = -2.0f;
        GameState.tailAX1[6] = x12; GameState.tailAX2[6] = x13; GameState.tailAY1[6] = -0.3f; GameState.tailAY2[6] = tailBottom; GameState.depth[6] = -2.0f;
        GameState.tailAX1[7] = x14; GameState.tailAX2[7] = x15; GameState.tailAY1[7] = -0.3f; GameState.tailAY2[7] = tailBottom; GameState.depth[7] = -2.0f;
        GameState.tailAX1[8] = x16; GameState.tailAX2[8] = x17; GameState.tailAY1[8] = -0.3f; GameState.tailAY2[8] = tailBottom; GameState.depth[8] = -2.0f;
        // Last left edge is -0.975 + 9*0.1767 = 0.6153 at scale 1, about 0.615*scale in general.
        GameState.tailAX1[9] = x18; GameState.tailAX2[9] = x19; GameState.tailAY1[9] = -0.3f; GameState.tailAY2[9] = tailBottom; GameState.depth[9] = -2.0f;
    }

    /**
     * Fills eleven quads in the tailB arrays using the same left-edge/right-edge chain as
     * layoutColumn10, with a smaller pitch so the extra quad fits in nearly the same span.
     */
    public void layoutColumn11(float scale) {
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 10 gaps of 0.159 the last left edge is -0.975 + 1.59 = 0.615 at scale 1.
        float t0 = 0.159f * scale;
        float tailStart = -0.975f * scale;

        // Each line pairs a left edge (stepped by t0 from the previous left edge) with its right
        // edge (left + stepX).
        float a0 = tailStart; float a1 = a0 + sx;
        float a2 = a0 + t0; float a3 = a2 + sx;
        float a4 = a2 + t0; float a5 = a4 + sx;
        float a6 = a4 + t0; float a7 = a6 + sx;
        float a8 = a6 + t0; float a9 = a8 + sx;
        float a10 = a8 + t0; float a11 = a10 + sx;
        float a12 = a10 + t0; float a13 = a12 + sx;
        float a14 = a12 + t0; float a15 = a14 + sx;
        float a16 = a14 + t0; float a17 = a16 + sx;
        float a18 = a16 + t0; float a19 = a18 + sx;
        float a20 = a18 + t0; float a21 = a20 + sx;

        float tailBottom = -0.3f - sy;

        // Same fixed -0.3 top and baseOffset height as the tailA quads; the quads differ only in
        // X.
        GameState.tailBX1[0] = a0; GameState.tailBX2[0] = a1; GameState.tailBY1[0] = -0.3f; GameState.tailBY2[0] = tailBottom; GameState.depth[0] = -2.0f;
        GameState.tailBX1[1] = a2; GameState.tailBX2[1] = a3; GameState.tailBY1[1] = -0.3f; GameState.tailBY2[1] = tailBottom; GameState.depth[1] = -2.0f;
        GameState.tailBX1[2] = a4; GameState.tailBX2[2] = a5; GameState.tailBY1[2] = -0.3f; GameState.tailBY2[2] = tailBottom; GameState.depth[2] = -2.0f;
        GameState.tailBX1[3] = a6; GameState.tailBX2[3] = a7; GameState.tailBY1[3] = -0.3f; GameState.tailBY2[3] = tailBottom; GameState.depth[3] = -2.0f;
        GameState.tailBX1[4] = a8; GameState.tailBX2[4] = a9; GameState.tailBY1[4] = -0.3f; GameState.tailBY2[4] = tailBottom; GameState.depth[4] = -2.0f;
        GameState.tailBX1[5] = a10; GameState.tailBX2[5] = a11; GameState.tailBY1[5] = -0.3f; GameState.tailBY2[5] = tailBottom; GameState.depth[5] = -2.0f;
        GameState.tailBX1[6] = a12; GameState.tailBX2[6] = a13; GameState.tailBY1[6] = -0.3f; GameState.tailBY2[6] = tailBottom; GameState.depth[6] = -2.0f;
        GameState.tailBX1[7] = a14; GameState.tailBX2[7] = a15; GameState.tailBY1[7] = -0.3f; GameState.tailBY2[7] = tailBottom; GameState.depth[7] = -2.0f;
        GameState.tailBX1[8] = a16; GameState.tailBX2[8] = a17; GameState.tailBY1[8] = -0.3f; GameState.tailBY2[8] = tailBottom; GameState.depth[8] = -2.0f;
        GameState.tailBX1[9] = a18; GameState.tailBX2[9] = a19; GameState.tailBY1[9] = -0.3f; GameState.tailBY2[9] = tailBottom; GameState.depth[9] = -2.0f;
        // Index 10 is the extra quad, so tailBX1, tailBX2, tailBY1, tailBY2 and depth need at
        // least 11 entries.
        GameState.tailBX1[10] = a20; GameState.tailBX2[10] = a21; GameState.tailBY1[10] = -0.3f; GameState.tailBY2[10] = tailBottom; GameState.depth[10] = -2.0f;
    }

    /**
     * Fills twelve quads in the tailC arrays with the shared chain; the pitch shrinks again so the
     * twelve left edges cover about the same range.
     */
    public void layoutColumn12(float scale) {
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 11 gaps of 0.1445 the last left edge is -0.975 + 1.5895 = 0.6145 at scale 1.
        float t0 = 0.1445f * scale;
        float tailStart = -0.975f * scale;

        float a0 = tailStart; float a1 = a0 + sx;
        float a2 = a0 + t0; float a3 = a2 + sx;
        float a4 = a2 + t0; float a5 = a4 + sx;
        float a6 = a4 + t0; float a7 = a6 + sx;
        float a8 = a6 + t0; float a9 = a8 + sx;
        float a10 = a8 + t0; float a11 = a10 + sx;
        float a12 = a10 + t0; float a13 = a12 + sx;
        float a14 = a12 + t0; float a15 = a14 + sx;
        float a16 = a14 + t0; float a17 = a16 + sx;
        float a18 = a16 + t0; float a19 = a18 + sx;
        float a20 = a18 + t0; float a21 = a20 + sx;
        float a22 = a20 + t0; float a23 = a22 + sx;

        float tailBottom = -0.3f - sy;

        // Identical row geometry to the other tail layouts; only the pitch and quad count change.
        GameState.tailCX1[0] = a0; GameState.tailCX2[0] = a1; GameState.tailCY1[0] = -0.3f; GameState.tailCY2[0] = tailBottom; GameState.depth[0] = -2.0f;
        GameState.tailCX1[1] = a2; GameState.tailCX2[1] = a3; GameState.tailCY1[1] = -0.3f; GameState.tailCY2[1] = tailBottom; GameState.depth[1] = -2.0f;
        GameState.tailCX1[2] = a4; GameState.tailCX2[2] = a5; GameState.tailCY1[2] = -0.3f; GameState.tailCY2[2] = tailBottom; GameState.depth[2] = -2.0f;
        GameState.tailCX1[3] = a6; GameState.tailCX2[3] = a7; GameState.tailCY1[3] = -0.3f; GameState.tailCY2[3] = tailBottom; GameState.depth[3] = -2.0f;
        GameState.tailCX1[4] = a8; GameState.tailCX2[4] = a9; GameState.tailCY1[4] = -0.3f; GameState.tailCY2[4] = tailBottom; GameState.depth[4] = -2.0f;
        GameState.tailCX1[5] = a10; GameState.tailCX2[5] = a11; GameState.tailCY1[5] = -0.3f; GameState.tailCY2[5] = tailBottom; GameState.depth[5] = -2.0f;
        GameState.tailCX1[6] = a12; GameState.tailCX2[6] = a13; GameState.tailCY1[6] = -0.3f; GameState.tailCY2[6] = tailBottom; GameState.depth[6] = -2.0f;
        GameState.tailCX1[7] = a14; GameState.tailCX2[7] = a15; GameState.tailCY1[7] = -0.3f; GameState.tailCY2[7] = tailBottom; GameState.depth[7] = -2.0f;
        GameState.tailCX1[8] = a16; GameState.tailCX2[8] = a17; GameState.tailCY1[8] = -0.3f; GameState.tailCY2[8] = tailBottom; GameState.depth[8] = -2.0f;
        GameState.tailCX1[9] = a18; GameState.tailCX2[9] = a19; GameState.tailCY1[9] = -0.3f; GameState.tailCY2[9] = tailBottom; GameState.depth[9] = -2.0f;
        GameState.tailCX1[10] = a20; GameState.tailCX2[10] = a21; GameState.tailCY1[10] = -0.3f; GameState.tailCY2[10] = tailBottom; GameState.depth[10] = -2.0f;
        // Index 11 requires the tailC arrays and depth to hold at least 12 entries.
        GameState.tailCX1[11] = a22; GameState.tailCX2[11] = a23; GameState.tailCY1[11] = -0.3f; GameState.tailCY2[11] = tailBottom; GameState.depth[11] = -2.0f;
    }

    /**
     * Fills thirteen quads in the tailD arrays, the largest count among these layouts.
     */
    public void layoutColumn13(float scale) {
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 12 gaps of 0.1325 the last left edge is -0.975 + 1.59 = 0.615 at scale 1, the same
        // end point as layoutColumn10.
        float t0 = 0.1325f * scale;
        float tailStart = -0.975f * scale;

        // Same pairing of left edge and left+stepX right edge as the other tail methods.
        float a0 = tailStart; float a1 = a0 + sx;
        float a2 = a0 + t0; float a3 = a2 + sx;
        float a4 = a2 + t0; float a5 = a4 + sx;
        float a6 = a4 + t0; float a7 = a6 + sx;
        float a8 = a6 + t0; float a9 = a8 + sx;
        float a10 = a8 + t0; float a11 = a10 + sx;
        float a12 = a10 + t0; float a13 = a12 + sx;
        float a14 = a12 + t0; float a15 = a14 + sx;
        float a16 = a14 + t0; float a17 = a16 + sx;
        float a18 = a16 + t0; float a19 = a18 + sx;
        float a20 = a18 + t0; float a21 = a20 + sx;
        float a22 = a20 + t0; float a23 = a22 + sx;
        float a24 = a22 + t0; float a25 = a24 + sx;

        float tailBottom = -0.3f - sy;

        GameState.tailDX1[0] = a0; GameState.tailDX2[0] = a1; GameState.tailDY1[0] = -0.3f; GameState.tailDY2[0] = tailBottom; GameState.depth[0] = -2.0f;
        GameState.tailDX1[1] = a2; GameState.tailDX2[1] = a3; GameState.tailDY1[1] = -0.3f; GameState.tailDY2[1] = tailBottom; GameState.depth[1] = -2.0f;
        GameState.tailDX1[2] = a4; GameState.tailDX2[2] = a5; GameState.tailDY1[2] = -0.3f; GameState.tailDY2[2] = tailBottom; GameState.depth[2] = -2.0f;
        GameState.tailDX1[3] = a6; GameState.tailDX2[3] = a7; GameState.tailDY1[3] = -0.3f; GameState.tailDY2[3] = tailBottom; GameState.depth[3] = -2.0f;
        GameState.tailDX1[4] = a8; GameState.tailDX2[4] = a9; GameState.tailDY1[4] = -0.3f; GameState.tailDY2[4] = tailBottom; GameState.depth[4] = -2.0f;
        GameState.tailDX1[5] = a10; GameState.tailDX2[5] = a11; GameState.tailDY1[5] = -0.3f; GameState.tailDY2[5] = tailBottom; GameState.depth[5] = -2.0f;
        GameState.tailDX1[6] = a12; GameState.tailDX2[6] = a13; GameState.tailDY1[6] = -0.3f; GameState.tailDY2[6] = tailBottom; GameState.depth[6] = -2.0f;
        GameState.tailDX1[7] = a14; GameState.tailDX2[7] = a15; GameState.tailDY1[7] = -0.3f; GameState.tailDY2[7] = tailBottom; GameState.depth[7] = -2.0f;
        GameState.tailDX1[8] = a16; GameState.tailDX2[8] = a17; GameState.tailDY1[8] = -0.3f; GameState.tailDY2[8] = tailBottom; GameState.depth[8] = -2.0f;
        GameState.tailDX1[9] = a18; GameState.tailDX2[9] = a19; GameState.tailDY1[9] = -0.3f; GameState.tailDY2[9] = tailBottom; GameState.depth[9] = -2.0f;
        GameState.tailDX1[10] = a20; GameState.tailDX2[10] = a21; GameState.tailDY1[10] = -0.3f; GameState.tailDY2[10] = tailBottom; GameState.depth[10] = -2.0f;
        GameState.tailDX1[11] = a22; GameState.tailDX2[11] = a23; GameState.tailDY1[11] = -0.3f; GameState.tailDY2[11] = tailBottom; GameState.depth[11] = -2.0f;
        // Index 12 requires the tailD arrays and depth to hold at least 13 entries.
        GameState.tailDX1[12] = a24; GameState.tailDX2[12] = a25; GameState.tailDY1[12] = -0.3f; GameState.tailDY2[12] = tailBottom; GameState.depth[12] = -2.0f;
    }

    // ---- Ear quads ----

    public void layoutColumn1(float scale) {
        // Builds one quad in the ear arrays: left edge at -0.165*scale, width stepX, top at -0.3
        // and height baseOffset.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;
        float earLeft = -0.165f * scale;

        // Only index 0 is written here, so the ear arrays need just one entry.
        GameState.earX1[0] = earLeft;
        GameState.earX2[0] = earLeft + sx;
        GameState.earY1[0] = -0.3f;
        GameState.earY2[0] = -0.3f - sy;
        // Rewrites the depth entry that the other layoutColumn methods also set, with the same
        // -2.0f.
        GameState.depth[0] = -2.0f;
    }

    // ---- Whisker quads ----

    public void layoutColumn2(float scale) {
        // Builds two quads in the whisker arrays with left edges at -0.36*scale and at whiskerBase
        // + whiskerOffset.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        float whiskerBase = -0.36f * scale;
        float whiskerOffset = 0.36f * scale;
        float whiskerLeft = whiskerBase;
        // The two products have equal magnitude and opposite sign, so their sum is zero for any
        // finite scale: the second quad always starts at x = 0.
        float whiskerRight = whiskerBase + whiskerOffset;

        GameState.whiskerX1[0] = whiskerLeft;
        GameState.whiskerX2[0] = whiskerLeft + sx;
        GameState.whiskerY1[0] = -0.3f;
        GameState.whiskerY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        // Second quad: same width and height as the first, starting at zero.
        GameState.whiskerX1[1] = whiskerRight;
        GameState.whiskerX2[1] = whiskerRight + sx;
        GameState.whiskerY1[1] = -0.3f;
        GameState.whiskerY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;
    }

    // ---- Nose quads ----

    public void layoutColumn3(float scale) {
        // Builds three quads in the noseA arrays with left edges 0.36*scale apart; at scale 1 they
        // sit at -0.54, -0.18 and 0.18.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        float noseOffset = 0.36f * scale;
        float noseStart = -0.54f * scale;
        // n0 and n1 are left edges reached by adding noseOffset once and twice to noseStart.
        float n0 = noseStart + noseOffset;
        float n1 = n0 + noseOffset;
        // n2 is the right edge of the third quad only; the first two compute their right edges
        // inline.
        float n2 = n1 + sx;

        GameState.noseAX1[0] = noseStart; GameState.noseAX2[0] = noseStart + sx;
        GameState.noseAY1[0] = -0.3f; GameState.noseAY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.noseAX1[1] = n0; GameState.noseAX2[1] = n0 + sx;
        GameState.noseAY1[1] = -0.3f; GameState.noseAY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        // Third quad uses n1..n2, the same width stepX as the other two.
        GameState.noseAX1[2] = n1; GameState.noseAX2[2] = n2;
        GameState.noseAY1[2] = -0.3f; GameState.noseAY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;
    }

    public void layoutColumn4(float scale) {
        // Builds four quads in the noseB arrays, starting further left than layoutColumn3 with the
        // same 0.36*scale pitch; at scale 1 the left edges are -0.72, -0.36, about 0, and 0.36.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        float noseOffset = 0.36f * scale;
        float noseStart = -0.72f * scale;
        float n0 = noseStart + noseOffset;
        float n1 = n0 + noseOffset;
        float n2 = n1 + sx;
        // n3 is stepped from n1, not from n2, because n2 is a right edge; this keeps every left
        // edge on the 0.36*scale grid.
        float n3 = n1 + noseOffset;
        float n4 = n3 + sx;

        GameState.noseBX1[0] = noseStart; GameState.noseBX2[0] = noseStart + sx;
        GameState.noseBY1[0] = -0.3f; GameState.noseBY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.noseBX1[1] = n0; GameState.noseBX2[1] = n0 + sx;
        GameState.noseBY1[1] = -0.3f; GameState.noseBY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        GameState.noseBX1[2] = n1; GameState.noseBX2[2] = n2;
        GameState.noseBY1[2] = -0.3f; GameState.noseBY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;

        // Fourth quad uses n3..n4; noseB arrays and depth need at least four entries.
        GameState.noseBX1[3] = n3; GameState.noseBX2[3] = n4;
        GameState.noseBY1[3] = -0.3f; GameState.noseBY2[3] = -0.3f - sy;
        GameState.depth[3] = -2.0f;
    }

    // ---- Mouth quads ----

    public void layoutColumn5(float scale) {
        // Builds five quads in the mouth arrays at pitch 0.36*scale; at scale 1 the left edges are
        // -0.9, -0.54, -0.18, 0.18 and 0.54.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        float mStep = 0.36f * scale;
        float mStart = -0.9f * scale;
        // From here, even-numbered locals are left edges stepped by mStep and odd-numbered ones
        // are right edges (left + stepX).
        float m0 = mStart + mStep;
        float m1 = m0 + sx;
        float m2 = m0 + mStep;
        float m3 = m2 + sx;
        float m4 = m2 + mStep;
        float m5 = m4 + sx;
        float m6 = m4 + mStep;
        float m7 = m6 + sx;

        // The first quad uses mStart directly and computes its right edge inline.
        GameState.mouthX1[0] = mStart; GameState.mouthX2[0] = mStart + sx;
        GameState.mouthY1[0] = -0.3f; GameState.mouthY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.mouthX1[1] = m0; GameState.mouthX2[1] = m1;
        GameState.mouthY1[1] = -0.3f; GameState.mouthY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        GameState.mouthX1[2] = m2; GameState.mouthX2[2] = m3;
        GameState.mouthY1[2] = -0.3f; GameState.mouthY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;

        GameState.mouthX1[3] = m4; GameState.mouthX2[3] = m5;
        GameState.mouthY1[3] = -0.3f; GameState.mouthY2[3] = -0.3f - sy;
        GameState.depth[3] = -2.0f;

        // Fifth quad at m6; the mouth arrays and depth need at least five entries.
        GameState.mouthX1[4] = m6; GameState.mouthX2[4] = m7;
        GameState.mouthY1[4] = -0.3f; GameState.mouthY2[4] = -0.3f - sy;
        GameState.depth[4] = -2.0f;
    }

    // ---- Paw quads ----

    public void layoutColumn6(float scale) {
        // Builds six quads in the pawA arrays from -0.975*scale at pitch 0.318*scale. This is the
        // same start as the tail layouts, and the last left edge also lands near 0.615*scale.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 5 gaps the last left edge is -0.975 + 5*0.318 = 0.615 at scale 1.
        float pStep = 0.318f * scale;
        float pStart = -0.975f * scale;
        // Unlike the earlier chains, p0 is the first quad's right edge. From p1 on, odd-numbered
        // locals are left edges stepped by pStep and even-numbered ones are their right edges.
        float p0 = pStart + sx;
        float p1 = pStart + pStep;
        float p2 = p1 + sx;
        float p3 = p1 + pStep;
        float p4 = p3 + sx;
        float p5 = p3 + pStep;
        float p6 = p5 + sx;
        float p7 = p5 + pStep;
        float p8 = p7 + sx;
        float p9 = p7 + pStep;
        float p10 = p9 + sx;

        // Every paw quad shares the fixed -0.3 top and baseOffset height used by the other
        // layoutColumn methods.
        GameState.pawAX1[0] = pStart; GameState.pawAX2[0] = p0;
        GameState.pawAY1[0] = -0.3f; GameState.pawAY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.pawAX1[1] = p1; GameState.pawAX2[1] = p2;
        GameState.pawAY1[1] = -0.3f; GameState.pawAY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        GameState.pawAX1[2] = p3; GameState.pawAX2[2] = p4;
        GameState.pawAY1[2] = -0.3f; GameState.pawAY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;

        GameState.pawAX1[3] = p5; GameState.pawAX2[3] = p6;
        GameState.pawAY1[3] = -0.3f; GameState.pawAY2[3] = -0.3f - sy;
        GameState.depth[3] = -2.0f;

        GameState.pawAX1[4] = p7; GameState.pawAX2[4] = p8;
        GameState.pawAY1[4] = -0.3f; GameState.pawAY2[4] = -0.3f - sy;
        GameState.depth[4] = -2.0f;

        // Sixth quad at p9..p10; the pawA arrays and depth need at least six entries.
        GameState.pawAX1[5] = p9; GameState.pawAX2[5] = p10;
        GameState.pawAY1[5] = -0.3f; GameState.pawAY2[5] = -0.3f - sy;
        GameState.depth[5] = -2.0f;
    }

    public void layoutColumn7(float scale) {
        // Builds seven quads in the pawB arrays with the same start and pairing as layoutColumn6
        // and a tighter pitch.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 6 gaps of 0.265 the last left edge is -0.975 + 1.59 = 0.615 at scale 1, matching
        // layoutColumn6.
        float pStep = 0.265f * scale;
        float pStart = -0.975f * scale;
        float p0 = pStart + sx;
        float p1 = pStart + pStep;
        float p2 = p1 + sx;
        float p3 = p1 + pStep;
        float p4 = p3 + sx;
        float p5 = p3 + pStep;
        float p6 = p5 + sx;
        float p7 = p5 + pStep;
        float p8 = p7 + sx;
        float p9 = p7 + pStep;
        float p10 = p9 + sx;
        // p11 continues the left-edge chain from p9, skipping the right edge p10.
        float p11 = p9 + pStep;
        float p12 = p11 + sx;

        GameState.pawBX1[0] = pStart; GameState.pawBX2[0] = p0;
        GameState.pawBY1[0] = -0.3f; GameState.pawBY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.pawBX1[1] = p1; GameState.pawBX2[1] = p2;
        GameState.pawBY1[1] = -0.3f; GameState.pawBY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        GameState.pawBX1[2] = p3; GameState.pawBX2[2] = p4;
        GameState.pawBY1[2] = -0.3f; GameState.pawBY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;

        GameState.pawBX1[3] = p5; GameState.pawBX2[3] = p6;
        GameState.pawBY1[3] = -0.3f; GameState.pawBY2[3] = -0.3f - sy;
        GameState.depth[3] = -2.0f;

        GameState.pawBX1[4] = p7; GameState.pawBX2[4] = p8;
        GameState.pawBY1[4] = -0.3f; GameState.pawBY2[4] = -0.3f - sy;
        GameState.depth[4] = -2.0f;

        GameState.pawBX1[5] = p9; GameState.pawBX2[5] = p10;
        GameState.pawBY1[5] = -0.3f; GameState.pawBY2[5] = -0.3f - sy;
        GameState.depth[5] = -2.0f;

        // Seventh quad at p11..p12; the pawB arrays and depth need at least seven entries.
        GameState.pawBX1[6] = p11; GameState.pawBX2[6] = p12;
        GameState.pawBY1[6] = -0.3f; GameState.pawBY2[6] = -0.3f - sy;
        GameState.depth[6] = -2.0f;
    }

    public void layoutColumn8(float scale) {
        // Builds eight quads in the pawC arrays on the same pattern; the pitch is chosen so the
        // span matches the other paw layouts.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 7 gaps of 0.2271 the last left edge is -0.975 + 1.5897 = 0.6147 at scale 1.
        float pStep = 0.2271f * scale;
        float pStart = -0.975f * scale;
        float p0 = pStart + sx;
        float p1 = pStart + pStep;
        float p2 = p1 + sx;
        float p3 = p1 + pStep;
        float p4 = p3 + sx;
        float p5 = p3 + pStep;
        float p6 = p5 + sx;
        float p7 = p5 + pStep;
        float p8 = p7 + sx;
        float p9 = p7 + pStep;
        float p10 = p9 + sx;
        float p11 = p9 + pStep;
        float p12 = p11 + sx;
        float p13 = p11 + pStep;
        float p14 = p13 + sx;

        GameState.pawCX1[0] = pStart; GameState.pawCX2[0] = p0;
        GameState.pawCY1[0] = -0.3f; GameState.pawCY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.pawCX1[1] = p1; GameState.pawCX2[1] = p2;
        GameState.pawCY1[1] = -0.3f; GameState.pawCY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        GameState.pawCX1[2] = p3; GameState.pawCX2[2] = p4;
        GameState.pawCY1[2] = -0.3f; GameState.pawCY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;

        GameState.pawCX1[3] = p5; GameState.pawCX2[3] = p6;
        GameState.pawCY1[3] = -0.3f; GameState.pawCY2[3] = -0.3f - sy;
        GameState.depth[3] = -2.0f;

        GameState.pawCX1[4] = p7; GameState.pawCX2[4] = p8;
        GameState.pawCY1[4] = -0.3f; GameState.pawCY2[4] = -0.3f - sy;
        GameState.depth[4] = -2.0f;

        GameState.pawCX1[5] = p9; GameState.pawCX2[5] = p10;
        GameState.pawCY1[5] = -0.3f; GameState.pawCY2[5] = -0.3f - sy;
        GameState.depth[5] = -2.0f;

        GameState.pawCX1[6] = p11; GameState.pawCX2[6] = p12;
        GameState.pawCY1[6] = -0.3f; GameState.pawCY2[6] = -0.3f - sy;
        GameState.depth[6] = -2.0f;

        // Eighth quad at p13..p14; the pawC arrays and depth need at least eight entries.
        GameState.pawCX1[7] = p13; GameState.pawCX2[7] = p14;
        GameState.pawCY1[7] = -0.3f; GameState.pawCY2[7] = -0.3f - sy;
        GameState.depth[7] = -2.0f;
    }

    public void layoutColumn9(float scale) {
        // Builds nine quads in the pawD arrays, the largest paw count, on the same left/right
        // pairing.
        float sx = GameState.stepX;
        float sy = GameState.baseOffset;

        // With 8 gaps of 0.19875 the last left edge is -0.975 + 1.59 = 0.615 at scale 1.
        float pStep = 0.19875f * scale;
        float pStart = -0.975f * scale;
        float p0 = pStart + sx;
        float p1 = pStart + pStep;
        float p2 = p1 + sx;
        float p3 = p1 + pStep;
        float p4 = p3 + sx;
        float p5 = p3 + pStep;
        float p6 = p5 + sx;
        float p7 = p5 + pStep;
        float p8 = p7 + sx;
        float p9 = p7 + pStep;
        float p10 = p9 + sx;
        float p11 = p9 + pStep;
        float p12 = p11 + sx;
        float p13 = p11 + pStep;
        float p14 = p13 + sx;
        float p15 = p13 + pStep;
        float p16 = p15 + sx;

        GameState.pawDX1[0] = pStart; GameState.pawDX2[0] = p0;
        GameState.pawDY1[0] = -0.3f; GameState.pawDY2[0] = -0.3f - sy;
        GameState.depth[0] = -2.0f;

        GameState.pawDX1[1] = p1; GameState.pawDX2[1] = p2;
        GameState.pawDY1[1] = -0.3f; GameState.pawDY2[1] = -0.3f - sy;
        GameState.depth[1] = -2.0f;

        GameState.pawDX1[2] = p3; GameState.pawDX2[2] = p4;
        GameState.pawDY1[2] = -0.3f; GameState.pawDY2[2] = -0.3f - sy;
        GameState.depth[2] = -2.0f;

        GameState.pawDX1[3] = p5; GameState.pawDX2[3] = p6;
        GameState.pawDY1[3] = -0.3f; GameState.pawDY2[3] = -0.3f - sy;
        GameState.depth[3] = -2.0f;

        GameState.pawDX1[4] = p7; GameState.pawDX2[4] = p8;
        GameState.pawDY1[4] = -0.3f; GameState.pawDY2[4] = -0.3f - sy;
        GameState.depth[4] = -2.0f;

        GameState.pawDX1[5] = p9; GameState.pawDX2[5] = p10;
        GameState.pawDY1[5] = -0.3f; GameState.pawDY2[5] = -0.3f - sy;
        GameState.depth[5] = -2.0f;

        GameState.pawDX1[6] = p11; GameState.pawDX2[6] = p12;
        GameState.pawDY1[6] = -0.3f; GameState.pawDY2[6] = -0.3f - sy;
        GameState.depth[6] = -2.0f;

        GameState.pawDX1[7] = p13; GameState.pawDX2[7] = p14;
        GameState.pawDY1[7] = -0.3f; GameState.pawDY2[7] = -0.3f - sy;
        GameState.depth[7] = -2.0f;

        // Ninth quad at p15..p16; the pawD arrays and depth need at least nine entries.
        GameState.pawDX1[8] = p15; GameState.pawDX2[8] = p16;
        GameState.pawDY1[8] = -0.3f; GameState.pawDY2[8] = -0.3f - sy;
        GameState.depth[8] = -2.0f;
    }

    // Slot value 99 takes the shared coordinates instead of a per-slot entry.
    public synchronized void drawSlots(int[] quadSlots) {
        // Each call rewrites the buffer from offset 0, so the previous frame's contents are
        // overwritten, not appended to. The put helpers lock the same monitor this method already
        // holds, which Java allows because monitors are reentrant.
        cursor = 0;
        // Each quad emits six vertices of 5 floats (a position triple plus a pair), which is 30
        // floats per quad; with quadCount 52 the buffer must hold 1560 floats. quadSlots must have
        // at least quadCount elements, and main entries beyond those layoutSlots filled are read
        // as they stand.
        for (int i = 0; i < GameState.quadCount; i++) {
            // Vertex 1 is corner (X1, Y1). Z is written as the constant -3.0f rather than read
            // from an array.
            putTriple(GameState.vertexBuffer, GameState.mainX1[i], GameState.mainY1[i], -3.0f);
            // Any value other than 99 indexes the textures arrays directly, so it must lie between
            // 0 and their length minus one; a negative or too-large value throws.
            int sc = quadSlots[i];
            if (sc == 99) {
                // The 99 path takes one fixed pair per corner: scale1/2 for (X1,Y1), scale3/4 for
                // (X1,Y2), scale5/6 for (X2,Y1) and scale7/8 for (X2,Y2).
                putPair(GameState.vertexBuffer, GameState.textures.scale1, GameState.textures.scale2);
            } else {
                // The per-slot arrays follow the same corner mapping: vertexX/vertexU0 for
                // (X1,Y1), vertexY/vertexV0 for (X1,Y2), vertexX2/vertexU2 for (X2,Y1) and
                // vertexY2/vertexV2 for (X2,Y2).
                putPair(GameState.vertexBuffer, GameState.textures.vertexX[sc], GameState.textures.vertexU0[sc]);
            }
            // Vertex 2 is corner (X1, Y2), the bottom of the left edge.
            putTriple(GameState.vertexBuffer, GameState.mainX1[i], GameState.mainY2[i], -3.0f);
            // The slot is read again from the same element for each corner; the value only differs
            // if another thread changes quadSlots during the loop.
            sc = quadSlots[i];
            if (sc == 99) {
                putPair(GameState.vertexBuffer, GameState.textures.scale3, GameState.textures.scale4);
            } else {
                putPair(GameState.vertexBuffer, GameState.textures.vertexY[sc], GameState.textures.vertexV0[sc]);
            }
            // Vertex 3 is corner (X2, Y1) and closes the first triangle.
            putTriple(GameState.vertexBuffer, GameState.mainX2[i], GameState.mainY1[i], -3.0f);
            sc = quadSlots[i];
            if (sc == 99) {
                putPair(GameState.vertexBuffer, GameState.textures.scale5, GameState.textures.scale6);
            } else {
                putPair(GameState.vertexBuffer, GameState.textures.vertexX2[sc], GameState.textures.vertexU2[sc]);
            }
            // Vertex 4 repeats vertex 2 exactly, so the second triangle shares the (X1,Y2)–(X2,Y1)
            // diagonal with the first.
            putTriple(GameState.vertexBuffer, GameState.mainX1[i], GameState.mainY2[i], -3.0f);
            sc = quadSlots[i];
            if (sc == 99) {
                putPair(GameState.vertexBuffer, GameState.textures.scale3, GameState.textures.scale4);
            } else {
                putPair(GameState.vertexBuffer, GameState.textures.vertexY[sc], GameState.textures.vertexV0[sc]);
            }
            // Vertex 5 repeats vertex 3, including its pair, so the shared edge gets identical
            // attributes in both triangles.
            putTriple(GameState.vertexBuffer, GameState.mainX2[i], GameState.mainY1[i], -3.0f);
            sc = quadSlots[i];
            if (sc == 99) {
                putPair(GameState.vertexBuffer, GameState.textures.scale5, GameState.textures.scale6);
            } else {
                putPair(GameState.vertexBuffer, GameState.textures.vertexX2[sc], GameState.textures.vertexU2[sc]);
            }
            // Vertex 6 is corner (X2, Y2), the only corner written once per quad.
            putTriple(GameState.vertexBuffer, GameState.mainX2[i], GameState.mainY2[i], -3.0f);
            sc = quadSlots[i];
            if (sc == 99) {
                putPair(GameState.vertexBuffer, GameState.textures.scale7, GameState.textures.scale8);
            } else {
                // vertexY2 and vertexV2 are read only here, for the corner unique to the second
                // triangle.
                putPair(GameState.vertexBuffer, GameState.textures.vertexY2[sc], GameState.textures.vertexV2[sc]);
            }
        }
    }

}
