/*
 * Exposes resource ids as mutable static ints, so any code can reassign them at runtime. They come
 * in a capital-letter series and a lowercase series, plus two entries suffixed 0.
 */
package com.cyrerel.seven;

public abstract class MiscResourceIds {
    /**
     * The capital series mostly steps by 1 but has two gaps: K to L skips one value and O to P
     * jumps by 14. An id therefore can't be computed from a letter's position.
     */
    public static int resourceIdA = 2131034163;
    public static int resourceIdB = 2131034164;
    public static int resourceIdC = 2131034165;
    public static int resourceIdD = 2131034166;
    public static int resourceIdE = 2131034167;
    public static int resourceIdF = 2131034168;
    public static int resourceIdG = 2131034169;
    public static int resourceIdH = 2131034170;
    public static int resourceIdI = 2131034171;
    public static int resourceIdJ = 2131034172;
    public static int resourceIdK = 2131034173;
    public static int resourceIdL = 2131034175;
    public static int resourceIdM = 2131034176;
    public static int resourceIdN = 2131034177;
    public static int resourceIdO = 2131034178;
    public static int resourceIdP = 2131034192;
    public static int resourceIdQ = 2131034193;
    public static int resourceIdR = 2131034194;
    public static int resourceIdS = 2131034195;
    public static int resourceIdT = 2131034196;
    public static int resourceIdU = 2131034197;
    public static int resourceIdV = 2131034198;
    public static int resourceIdW = 2131034199;
    public static int resourceIdX = 2131034200;
    public static int resourceIdY = 2131034201;
    public static int resourceIdZ = 2131034202;
    /**
     * The small series is irregular too: L to M jumps by 20 and O to P by 5. A0 and B0 continue on
     * from resourceIdZ's value instead of following their letters.
     */
    public static int resourceIdSmallA = 2131034114;
    public static int resourceIdSmallA0 = 2131034203;
    public static int resourceIdSmallB = 2131034115;
    public static int resourceIdSmallB0 = 2131034204;
    public static int resourceIdSmallC = 2131034116;
    public static int resourceIdSmallD = 2131034117;
    public static int resourceIdSmallE = 2131034118;
    public static int resourceIdSmallF = 2131034119;
    public static int resourceIdSmallG = 2131034120;
    public static int resourceIdSmallH = 2131034121;
    public static int resourceIdSmallI = 2131034122;
    public static int resourceIdSmallJ = 2131034123;
    public static int resourceIdSmallK = 2131034124;
    public static int resourceIdSmallL = 2131034125;
    public static int resourceIdSmallM = 2131034145;
    public static int resourceIdSmallN = 2131034146;
    public static int resourceIdSmallO = 2131034147;
    public static int resourceIdSmallP = 2131034152;
    public static int resourceIdSmallQ = 2131034153;
    public static int resourceIdSmallR = 2131034154;
    public static int resourceIdSmallS = 2131034155;
    public static int resourceIdSmallT = 2131034156;
    public static int resourceIdSmallU = 2131034157;
    public static int resourceIdSmallV = 2131034158;
    public static int resourceIdSmallW = 2131034159;
    public static int resourceIdSmallX = 2131034160;
    public static int resourceIdSmallY = 2131034161;
    public static int resourceIdSmallZ = 2131034162;
}
