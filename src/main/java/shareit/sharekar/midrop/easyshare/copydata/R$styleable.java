/*
 * Holds two public int arrays and 23 public int indices, all static, not final and open to
 * reassignment, and the array contents can be changed as well. Indices C to Y run from 0 to 22 in
 * declaration order.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$styleable {
    /**
     * Ten consecutive values, 2130969692 to 2130969701, so only indices 0 to 9 address this array.
     */
    public static int[] styleableAttrIdsLowerA = {2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701};
    public static int styleableIndexLowerC = 0;
    public static int styleableIndexLowerD = 1;
    public static int styleableIndexLowerE = 2;
    public static int styleableIndexLowerF = 3;
    public static int styleableIndexLowerG = 4;
    public static int styleableIndexLowerH = 5;
    public static int styleableIndexLowerI = 6;
    public static int styleableIndexLowerJ = 7;
    public static int styleableIndexLowerK = 8;
    public static int styleableIndexLowerL = 9;
    public static int styleableIndexLowerM = 10;
    public static int styleableIndexLowerN = 11;
    public static int styleableIndexLowerO = 12;
    public static int styleableIndexLowerP = 13;
    public static int styleableIndexLowerQ = 14;
    public static int styleableIndexLowerR = 15;
    public static int styleableIndexLowerS = 16;
    public static int styleableIndexLowerT = 17;
    public static int styleableIndexLowerU = 18;
    public static int styleableIndexLowerV = 19;
    public static int styleableIndexLowerW = 20;
    public static int styleableIndexLowerX = 21;
    /**
     * Holds 23 entries: twelve consecutive values from 2130968818, one lone value, nine
     * consecutive values from 2130969499, then one more. Valid indices are 0 to 22.
     */
    public static int[] styleableAttrIdsLowerB = {2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130969391, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969819};
    /**
     * 22 is the last valid index of the 23-entry array just above.
     */
    public static int styleableIndexLowerY = 22;
}
