/*
 * Holds 169 public static int values whose names pair a lower or upper letter with an optional
 * suffix 0, 1 or 2. Every letter has its plain, 0 and 1 form in both cases, while the 2 form
 * exists only for lower a to m. Ordered by suffix series, and within a series lower letters before
 * upper, the values rise strictly from 2131361813 to 2131365235, so no two fields are equal. The
 * fields are not final, so they are not compile-time constants: they cannot be switch case labels,
 * and any code may reassign them.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$id {
    /**
     * The plain series rises from here through viewIdLowerZ (2131362442) and on through the upper
     * letters to viewIdUpperZ (2131363264). The declarations interleave each letter's plain, 0, 1
     * and 2 forms, so values do not rise down the page: this one is followed by 2131363273,
     * 2131364418 and 2131365015.
     */
    public static int viewIdLowerA = 2131361813;
    /**
     * The 0 series starts nine above the top of the plain series, since 2131363264 plus 9 is
     * 2131363273. It climbs to 2131364413 at viewIdUpperZ0.
     */
    public static int viewIdLowerA0 = 2131363273;
    /**
     * The 1 series starts five above the top of the 0 series, since 2131364413 plus 5 is
     * 2131364418. It tops out at 2131365014 at viewIdUpperZ1.
     */
    public static int viewIdLowerA1 = 2131364418;
    /**
     * The 2 series begins one above the top of the 1 series (2131365014 plus 1). It stops at
     * viewIdLowerM2, 2131365235, the largest value here.
     */
    public static int viewIdLowerA2 = 2131365015;
    public static int viewIdLowerB = 2131361921;
    public static int viewIdLowerB0 = 2131363288;
    /**
     * viewIdLowerB1 to viewIdLowerF1 hold five consecutive values, 2131364420 to 2131364424, and
     * viewIdLowerG1 then skips to 2131364426.
     */
    public static int viewIdLowerB1 = 2131364420;
    public static int viewIdLowerB2 = 2131365025;
    public static int viewIdLowerC = 2131361924;
    public static int viewIdLowerC0 = 2131363290;
    public static int viewIdLowerC1 = 2131364421;
    public static int viewIdLowerC2 = 2131365028;
    public static int viewIdLowerD = 2131361926;
    public static int viewIdLowerD0 = 2131363293;
    public static int viewIdLowerD1 = 2131364422;
    public static int viewIdLowerD2 = 2131365034;
    public static int viewIdLowerE = 2131361933;
    public static int viewIdLowerE0 = 2131363305;
    public static int viewIdLowerE1 = 2131364423;
    public static int viewIdLowerE2 = 2131365038;
    public static int viewIdLowerF = 2131361943;
    public static int viewIdLowerF0 = 2131363306;
    public static int viewIdLowerF1 = 2131364424;
    public static int viewIdLowerF2 = 2131365041;
    public static int viewIdLowerG = 2131361955;
    public static int viewIdLowerG0 = 2131363323;
    public static int viewIdLowerG1 = 2131364426;
    public static int viewIdLowerG2 = 2131365093;
    public static int viewIdLowerH = 2131361980;
    public static int viewIdLowerH0 = 2131363354;
    public static int viewIdLowerH1 = 2131364441;
    public static int viewIdLowerH2 = 2131365097;
    public static int viewIdLowerI = 2131361981;
    public static int viewIdLowerI0 = 2131363407;
    public static int viewIdLowerI1 = 2131364444;
    public static int viewIdLowerI2 = 2131365120;
    public static int viewIdLowerJ = 2131361993;
    public static int viewIdLowerJ0 = 2131363450;
    public static int viewIdLowerJ1 = 2131364449;
    public static int viewIdLowerJ2 = 2131365162;
    public static int viewIdLowerK = 2131361995;
    public static int viewIdLowerK0 = 2131363503;
    public static int viewIdLowerK1 = 2131364465;
    public static int viewIdLowerK2 = 2131365213;
    public static int viewIdLowerL = 2131362004;
    public static int viewIdLowerL0 = 2131363504;
    public static int viewIdLowerL1 = 2131364475;
    public static int viewIdLowerL2 = 2131365214;
    public static int viewIdLowerM = 2131362013;
    public static int viewIdLowerM0 = 2131363519;
    public static int viewIdLowerM1 = 2131364511;
    public static int viewIdLowerM2 = 2131365235;
    /**
     * From n on, lower letters have no 2 form, so a reference such as viewIdLowerN2 fails to
     * compile rather than falling back to another field.
     */
    public static int viewIdLowerN = 2131362020;
    public static int viewIdLowerN0 = 2131363522;
    public static int viewIdLowerN1 = 2131364568;
    public static int viewIdLowerO = 2131362051;
    public static int viewIdLowerO0 = 2131363545;
    public static int viewIdLowerO1 = 2131364584;
    public static int viewIdLowerP = 2131362055;
    public static int viewIdLowerP0 = 2131363555;
    public static int viewIdLowerP1 = 2131364610;
    public static int viewIdLowerQ = 2131362076;
    public static int viewIdLowerQ0 = 2131363565;
    public static int viewIdLowerQ1 = 2131364618;
    public static int viewIdLowerR = 2131362096;
    public static int viewIdLowerR0 = 2131363584;
    public static int viewIdLowerR1 = 2131364619;
    public static int viewIdLowerS = 2131362142;
    public static int viewIdLowerS0 = 2131363602;
    public static int viewIdLowerS1 = 2131364625;
    public static int viewIdLowerT = 2131362300;
    public static int viewIdLowerT0 = 2131363605;
    public static int viewIdLowerT1 = 2131364626;
    /**
     * viewIdLowerU, viewIdLowerV and viewIdLowerW hold three consecutive values, 2131362303 to
     * 2131362305.
     */
    public static int viewIdLowerU = 2131362303;
    public static int viewIdLowerU0 = 2131363609;
    public static int viewIdLowerU1 = 2131364632;
    public static int viewIdLowerV = 2131362304;
    public static int viewIdLowerV0 = 2131363640;
    public static int viewIdLowerV1 = 2131364633;
    public static int viewIdLowerW = 2131362305;
    public static int viewIdLowerW0 = 2131363714;
    public static int viewIdLowerW1 = 2131364634;
    public static int viewIdLowerX = 2131362318;
    public static int viewIdLowerX0 = 2131363817;
    public static int viewIdLowerX1 = 2131364654;
    public static int viewIdLowerY = 2131362384;
    public static int viewIdLowerY0 = 2131363822;
    public static int viewIdLowerY1 = 2131364723;
    public static int viewIdLowerZ = 2131362442;
    public static int viewIdLowerZ0 = 2131363825;
    public static int viewIdLowerZ1 = 2131364767;
    /**
     * Upper letters have only plain, 0 and 1 forms. Every upper plain value lies above every lower
     * plain value: this one, 2131362521, exceeds viewIdLowerZ (2131362442) by 79.
     */
    public static int viewIdUpperA = 2131362521;
    public static int viewIdUpperA0 = 2131363847;
    public static int viewIdUpperA1 = 2131364770;
    public static int viewIdUpperB = 2131362552;
    public static int viewIdUpperB0 = 2131363857;
    public static int viewIdUpperB1 = 2131364772;
    public static int viewIdUpperC = 2131362554;
    public static int viewIdUpperC0 = 2131363901;
    public static int viewIdUpperC1 = 2131364773;
    public static int viewIdUpperD = 2131362586;
    public static int viewIdUpperD0 = 2131363932;
    public static int viewIdUpperD1 = 2131364794;
    public static int viewIdUpperE = 2131362647;
    public static int viewIdUpperE0 = 2131364010;
    public static int viewIdUpperE1 = 2131364804;
    public static int viewIdUpperF = 2131362657;
    public static int viewIdUpperF0 = 2131364012;
    public static int viewIdUpperF1 = 2131364805;
    public static int viewIdUpperG = 2131362658;
    public static int viewIdUpperG0 = 2131364040;
    public static int viewIdUpperG1 = 2131364936;
    public static int viewIdUpperH = 2131362704;
    public static int viewIdUpperH0 = 2131364042;
    public static int viewIdUpperH1 = 2131364942;
    public static int viewIdUpperI = 2131362713;
    public static int viewIdUpperI0 = 2131364102;
    public static int viewIdUpperI1 = 2131364943;
    public static int viewIdUpperJ = 2131362772;
    public static int viewIdUpperJ0 = 2131364155;
    public static int viewIdUpperJ1 = 2131364950;
    public static int viewIdUpperK = 2131362801;
    public static int viewIdUpperK0 = 2131364160;
    /**
     * viewIdUpperK1, L1, M1 and N1 hold four consecutive values, 2131364954 to 2131364957, each
     * declared three lines below the one before.
     */
    public static int viewIdUpperK1 = 2131364954;
    public static int viewIdUpperL = 2131362802;
    public static int viewIdUpperL0 = 2131364188;
    public static int viewIdUpperL1 = 2131364955;
    public static int viewIdUpperM = 2131362827;
    public static int viewIdUpperM0 = 2131364189;
    public static int viewIdUpperM1 = 2131364956;
    public static int viewIdUpperN = 2131362902;
    public static int viewIdUpperN0 = 2131364204;
    public static int viewIdUpperN1 = 2131364957;
    public static int viewIdUpperO = 2131362956;
    public static int viewIdUpperO0 = 2131364211;
    public static int viewIdUpperO1 = 2131364966;
    public static int viewIdUpperP = 2131362957;
    public static int viewIdUpperP0 = 2131364260;
    public static int viewIdUpperP1 = 2131364971;
    public static int viewIdUpperQ = 2131362977;
    public static int viewIdUpperQ0 = 2131364276;
    public static int viewIdUpperQ1 = 2131364986;
    public static int viewIdUpperR = 2131362978;
    public static int viewIdUpperR0 = 2131364279;
    public static int viewIdUpperR1 = 2131364987;
    public static int viewIdUpperS = 2131363096;
    public static int viewIdUpperS0 = 2131364286;
    public static int viewIdUpperS1 = 2131364988;
    public static int viewIdUpperT = 2131363116;
    public static int viewIdUpperT0 = 2131364287;
    public static int viewIdUpperT1 = 2131364990;
    public static int viewIdUpperU = 2131363123;
    public static int viewIdUpperU0 = 2131364289;
    public static int viewIdUpperU1 = 2131364996;
    public static int viewIdUpperV = 2131363125;
    public static int viewIdUpperV0 = 2131364296;
    public static int viewIdUpperV1 = 2131364999;
    public static int viewIdUpperW = 2131363183;
    public static int viewIdUpperW0 = 2131364297;
    public static int viewIdUpperW1 = 2131365002;
    public static int viewIdUpperX = 2131363198;
    public static int viewIdUpperX0 = 2131364301;
    public static int viewIdUpperX1 = 2131365004;
    public static int viewIdUpperY = 2131363229;
    public static int viewIdUpperY0 = 2131364319;
    public static int viewIdUpperY1 = 2131365005;
    /**
     * This last group closes the upper plain, 0 and 1 series at 2131363264, 2131364413 and
     * 2131365014, each the top of its series.
     */
    public static int viewIdUpperZ = 2131363264;
    public static int viewIdUpperZ0 = 2131364413;
    public static int viewIdUpperZ1 = 2131365014;
}
