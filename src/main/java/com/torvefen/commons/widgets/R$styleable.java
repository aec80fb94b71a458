/*
 * Builds shared tables of int values. Each array field gets a new array in the static block, and
 * two groups of int fields give positions inside attrs_010100d4_11 and attrs_7f04038c_13. The
 * block runs once, when the class is first initialized, and assigns the index fields before the
 * arrays. Many values recur across arrays at different positions, so a position found in one array
 * cannot be reused in another; each lookup must pair an array with its own index.
 */
package com.torvefen.commons.widgets;

public final class R$styleable {
    /**
     * Eleven index fields hold 0 through 10 in declaration order, one per slot of the eleven-entry
     * attrs_010100d4_11, so every one of them is in bounds.
     */
    public static int attrs_010100d4_11_0;
    public static int attrs_010100d4_11_1;
    public static int attrs_010100d4_11_2;
    public static int attrs_010100d4_11_3;
    public static int attrs_010100d4_11_4;
    public static int attrs_010100d4_11_5;
    public static int attrs_010100d4_11_6;
    public static int attrs_010100d4_11_7;
    public static int attrs_010100d4_11_8;
    public static int attrs_010100d4_11_9;
    public static int attrs_010100d4_11_10;
    /**
     * Thirteen index fields hold 0 through 12, matching the thirteen slots of attrs_7f04038c_13;
     * adding an entry to that array would need a fourteenth field holding 13.
     */
    public static int attrs_7f04038c_13_0;
    public static int attrs_7f04038c_13_1;
    public static int attrs_7f04038c_13_2;
    public static int attrs_7f04038c_13_3;
    public static int attrs_7f04038c_13_4;
    public static int attrs_7f04038c_13_5;
    public static int attrs_7f04038c_13_6;
    public static int attrs_7f04038c_13_7;
    public static int attrs_7f04038c_13_8;
    public static int attrs_7f04038c_13_9;
    public static int attrs_7f04038c_13_10;
    public static int attrs_7f04038c_13_11;
    public static int attrs_7f04038c_13_12;
    /**
     * Array fields are null until the static block assigns them. After that, every reader gets the
     * same array instance, so writing an element changes it for all code that reads the field.
     */
    public static int[] attrs_7f040085_29;
    public static int[] attrs_010100b3_1;
    public static int[] attrs_0101013f_1;
    public static int[] attrs_empty;
    public static int[] attrs_7f040085_6;
    public static int[] attrs_7f0402a9_2;
    public static int[] attrs_010100f2_8;
    public static int[] attrs_0101011c_6;
    public static int[] attrs_010100d0_2;
    public static int[] attrs_01010199_4;
    public static int[] attrs_01010119_4;
    public static int[] attrs_01010142_4;
    public static int[] attrs_01010034_7;
    public static int[] attrs_01010034_22;
    public static int[] attrs_01010057_127;
    public static int[] attrs_7f040056_1;
    public static int[] attrs_010101a5_5;
    public static int[] attrs_01010107_4;
    public static int[] attrs_010100d4_11;
    public static int[] attrs_7f040074_8;
    public static int[] attrs_7f040302_7;
    public static int[] attrs_01010532_10;
    public static int[] attrs_0101019d_12;
    public static int[] attrs_010101a5_2;
    public static int[] attrs_7f04038c_13;
    public static int[] attrs_010100af_9;
    public static int[] attrs_010100b3_4;
    public static int[] attrs_010102ac_2;
    public static int[] attrs_0101000e_6;
    public static int[] attrs_01010002_23;
    public static int[] attrs_010100ae_9;
    public static int[] attrs_01010176_3;
    public static int[] attrs_7f04067e_1;
    public static int[] attrs_7f04054c_2;
    public static int[] attrs_01010034_29;
    public static int[] attrs_010100b2_5;
    public static int[] attrs_0101011c_6_second;
    public static int[] attrs_01010199_1;
    public static int[] attrs_01010124_14;
    public static int[] attrs_01010095_16;
    public static int[] attrs_010100af_30;
    public static int[] attrs_01010000_5;
    public static int[] attrs_010100d4_3;
    public static int[] attrs_010100d0_3;

    static {
        // Attribute indices into attrs_010100d4_11
        R$styleable.attrs_010100d4_11_0 = 0;
        R$styleable.attrs_010100d4_11_1 = 1;
        R$styleable.attrs_010100d4_11_2 = 2;
        R$styleable.attrs_010100d4_11_3 = 3;
        R$styleable.attrs_010100d4_11_4 = 4;
        R$styleable.attrs_010100d4_11_5 = 5;
        R$styleable.attrs_010100d4_11_6 = 6;
        R$styleable.attrs_010100d4_11_7 = 7;
        R$styleable.attrs_010100d4_11_8 = 8;
        R$styleable.attrs_010100d4_11_9 = 9;
        R$styleable.attrs_010100d4_11_10 = 10;
        // Attribute indices into attrs_7f04038c_13
        R$styleable.attrs_7f04038c_13_0 = 0;
        R$styleable.attrs_7f04038c_13_1 = 1;
        R$styleable.attrs_7f04038c_13_2 = 2;
        R$styleable.attrs_7f04038c_13_3 = 3;
        R$styleable.attrs_7f04038c_13_4 = 4;
        R$styleable.attrs_7f04038c_13_5 = 5;
        R$styleable.attrs_7f04038c_13_6 = 6;
        R$styleable.attrs_7f04038c_13_7 = 7;
        R$styleable.attrs_7f04038c_13_8 = 8;
        R$styleable.attrs_7f04038c_13_9 = 9;
        R$styleable.attrs_7f04038c_13_10 = 10;
        R$styleable.attrs_7f04038c_13_11 = 11;
        R$styleable.attrs_7f04038c_13_12 = 12;
        // Twenty-nine entries. 2130969394 sits at index 13 here but at index 3 in
        // attrs_7f040085_6. The run 2130969071 to 2130969076 sits at indices 3 to 8 here but 5 to
        // 10 in attrs_010100af_30.
        R$styleable.attrs_7f040085_29 = new int[] { 2130968709, 2130968716, 2130968717, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969122, 2130969158, 2130969159, 2130969224, 2130969394, 2130969402, 2130969414, 2130969415, 2130969453, 2130969477, 2130969527, 2130969659, 2130969901, 2130969996, 2130970019, 2130970020, 2130970267, 2130970271, 2130970437, 2130970451 };
        // Single entry, equal to index 0 of attrs_010100b3_4.
        R$styleable.attrs_010100b3_1 = new int[] { 16842931 };
        R$styleable.attrs_0101013f_1 = new int[] { 16843071 };
        // Zero-length, not null: its length is 0, a loop over it does nothing, and any index
        // throws ArrayIndexOutOfBoundsException.
        R$styleable.attrs_empty = new int[0];
        R$styleable.attrs_7f040085_6 = new int[] { 2130968709, 2130968716, 2130968986, 2130969394, 2130970271, 2130970451 };
        R$styleable.attrs_7f0402a9_2 = new int[] { 2130969257, 2130969497 };
        R$styleable.attrs_010100f2_8 = new int[] { 16842994, 2130968809, 2130968812, 2130969648, 2130969649, 2130969893, 2130970157, 2130970179 };
        // Same six values in the same order as attrs_0101011c_6_second, yet a separate array, so
        // writing to one leaves the other unchanged.
        R$styleable.attrs_0101011c_6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        // 16843161 is at index 1 here but at index 0 in attrs_01010199_4 and attrs_01010199_1.
        R$styleable.attrs_010100d0_2 = new int[] { 16842960, 16843161 };
        R$styleable.attrs_01010199_4 = new int[] { 16843161, 16843849, 16843850, 16843851 };
        R$styleable.attrs_01010119_4 = new int[] { 16843033, 2130970226, 2130970434, 2130970435 };
        R$styleable.attrs_01010142_4 = new int[] { 16843074, 2130970426, 2130970427, 2130970428 };
        // 16842804 is index 0 here and in attrs_01010034_22 and attrs_01010034_29, but the entries
        // after it differ, so index 1 picks 16843117, 2130968701 and 16842970 respectively.
        R$styleable.attrs_01010034_7 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        R$styleable.attrs_01010034_22 = new int[] { 16842804, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130969198, 2130969199, 2130969200, 2130969201, 2130969203, 2130969204, 2130969205, 2130969206, 2130969228, 2130969304, 2130969344, 2130969354, 2130969557, 2130969641, 2130970334, 2130970394 };
        // 127 entries, the longest table here. Positions count from zero, so 2130968582 sits at
        // index 2, after 16842839 and 16842926. The run 2130968582 to 2130968614 skips 2130968595,
        // which appears instead at index 13 of attrs_01010002_23.
        R$styleable.attrs_01010057_127 = new int[] { 16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968640, 2130968652, 2130968653, 2130968654, 2130968655, 2130968699, 2130968773, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968814, 2130968815, 2130968921, 2130968933, 2130968999, 2130969000, 2130969001, 2130969003, 2130969004, 2130969005, 2130969006, 2130969031, 2130969033, 2130969055, 2130969086, 2130969148, 2130969153, 2130969154, 2130969161, 2130969166, 2130969211, 2130969212, 2130969219, 2130969220, 2130969222, 2130969414, 2130969470, 2130969644, 2130969645, 2130969646, 2130969647, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969942, 2130969943, 2130969944, 2130969995, 2130969997, 2130970032, 2130970035, 2130970036, 2130970037, 2130970114, 2130970121, 2130970123, 2130970124, 2130970194, 2130970195, 2130970290, 2130970357, 2130970359, 2130970360, 2130970361, 2130970363, 2130970364, 2130970365, 2130970366, 2130970378, 2130970381, 2130970456, 2130970457, 2130970474, 2130970475, 2130970536, 2130970562, 2130970563, 2130970564, 2130970565, 2130970566, 2130970567, 2130970568, 2130970569, 2130970570, 2130970571 };
        R$styleable.attrs_7f040056_1 = new int[] { 2130968662 };
        R$styleable.attrs_010101a5_5 = new int[] { 16843173, 16843551, 16844359, 2130968663, 2130969552 };
        R$styleable.attrs_01010107_4 = new int[] { 16843015, 2130968806, 2130968816, 2130968817 };
        // Eleven entries, read through attrs_010100d4_11_0 to _10: index 0 picks 16842964 and
        // index 10 picks 2130970470. 2130970461 and 2130970462 are absent, so index 3 holds
        // 2130970463.
        R$styleable.attrs_010100d4_11 = new int[] { 16842964, 2130970459, 2130970460, 2130970463, 2130970464, 2130970465, 2130970466, 2130970467, 2130970468, 2130970469, 2130970470 };
        R$styleable.attrs_7f040074_8 = new int[] { 2130968692, 2130968693, 2130968746, 2130968998, 2130969202, 2130969366, 2130970193, 2130970410 };
        R$styleable.attrs_7f040302_7 = new int[] { 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352 };
        R$styleable.attrs_01010532_10 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969343, 2130969353, 2130969354, 2130969355, 2130970505 };
        R$styleable.attrs_0101019d_12 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        R$styleable.attrs_010101a5_2 = new int[] { 16843173, 16844052 };
        // Thirteen consecutive values, so index k picks 2130969484 + k; attrs_7f04038c_13_12 (12)
        // gives 2130969496.
        R$styleable.attrs_7f04038c_13 = new int[] { 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496 };
        R$styleable.attrs_010100af_9 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969159, 2130969164, 2130969797, 2130970152 };
        R$styleable.attrs_010100b3_4 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        R$styleable.attrs_010102ac_2 = new int[] { 16843436, 16843437 };
        R$styleable.attrs_0101000e_6 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        // Shares 16842766, 16842960, 16843156, 16843230 and 16843231 with attrs_0101000e_6, at
        // indices 1, 2, 4, 5 and 6 here against 0 to 4 there.
        R$styleable.attrs_01010002_23 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968595, 2130968615, 2130968617, 2130968664, 2130969070, 2130969460, 2130969461, 2130969919, 2130970150, 2130970477 };
        R$styleable.attrs_010100ae_9 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970011, 2130970261 };
        R$styleable.attrs_01010176_3 = new int[] { 16843126, 16843465, 2130969930 };
        R$styleable.attrs_7f04067e_1 = new int[] { 2130970238 };
        R$styleable.attrs_7f04054c_2 = new int[] { 2130969932, 2130969939 };
        R$styleable.attrs_01010034_29 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968668, 2130968669, 2130968700, 2130968708, 2130968718, 2130968979, 2130969060, 2130969136, 2130969370, 2130969392, 2130969401, 2130969465, 2130969560, 2130970028, 2130970029, 2130970111, 2130970112, 2130970113, 2130970266, 2130970278, 2130970525, 2130970543 };
        // 16843126 is index 1 here but index 0 in attrs_01010176_3.
        R$styleable.attrs_010100b2_5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969996 };
        R$styleable.attrs_0101011c_6_second = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        R$styleable.attrs_01010199_1 = new int[] { 16843161 };
        R$styleable.attrs_01010124_14 = new int[] { 16843044, 16843045, 16843074, 2130970156, 2130970201, 2130970284, 2130970285, 2130970291, 2130970420, 2130970421, 2130970422, 2130970483, 2130970493, 2130970494 };
        // Its last four entries, 2130969344, 2130969354, 2130970334 and 2130970394 at indices 12
        // to 15, also sit at indices 16, 17, 20 and 21 of attrs_01010034_22.
        R$styleable.attrs_01010095_16 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969344, 2130969354, 2130970334, 2130970394 };
        // Thirty entries; 2130970441 to 2130970446 are consecutive at indices 22 to 27, then
        // 2130970447 is skipped.
        R$styleable.attrs_010100af_30 = new int[] { 16842927, 16843072, 2130968807, 2130968987, 2130968988, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969659, 2130969661, 2130969758, 2130969814, 2130969898, 2130969899, 2130969996, 2130970267, 2130970269, 2130970270, 2130970437, 2130970441, 2130970442, 2130970443, 2130970444, 2130970445, 2130970446, 2130970448, 2130970449 };
        R$styleable.attrs_01010000_5 = new int[] { 16842752, 16842970, 2130969934, 2130969937, 2130970408 };
        // Starts with 16842964, the same first entry as attrs_010100d4_11.
        R$styleable.attrs_010100d4_3 = new int[] { 16842964, 2130968718, 2130968719 };
        // Index 0 is 16842960, which is also index 0 of attrs_010100d0_2 and index 1 of
        // attrs_0101000e_6.
        R$styleable.attrs_010100d0_3 = new int[] { 16842960, 16842994, 16842995 };
    }
}
