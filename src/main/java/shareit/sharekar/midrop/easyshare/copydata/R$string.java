/*
 * Holds 40 public static int values, lower letters a to z followed by upper A to N, that any code
 * may read or reassign. Their values rise strictly in declaration order, from 2132017159 to
 * 2132020084, so none repeats.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$string {
    public static int stringIdLowerA = 2132017159;
    public static int stringIdLowerB = 2132017367;
    public static int stringIdLowerC = 2132017415;
    public static int stringIdLowerD = 2132017683;
    /**
     * Fields e through j hold six consecutive values, 2132017858 to 2132017863.
     */
    public static int stringIdLowerE = 2132017858;
    public static int stringIdLowerF = 2132017859;
    public static int stringIdLowerG = 2132017860;
    public static int stringIdLowerH = 2132017861;
    public static int stringIdLowerI = 2132017862;
    public static int stringIdLowerJ = 2132017863;
    public static int stringIdLowerK = 2132017910;
    public static int stringIdLowerL = 2132018221;
    public static int stringIdLowerM = 2132018263;
    public static int stringIdLowerN = 2132018342;
    public static int stringIdLowerO = 2132018398;
    public static int stringIdLowerP = 2132018419;
    public static int stringIdLowerQ = 2132018549;
    public static int stringIdLowerR = 2132018634;
    public static int stringIdLowerS = 2132018644;
    public static int stringIdLowerT = 2132018767;
    public static int stringIdLowerU = 2132018789;
    public static int stringIdLowerV = 2132018801;
    public static int stringIdLowerW = 2132018997;
    public static int stringIdLowerX = 2132019022;
    public static int stringIdLowerY = 2132019183;
    public static int stringIdLowerZ = 2132019185;
    /**
     * The upper series carries straight on from the lower one: lowerZ is 2132019185 and upperA is
     * 2132019186.
     */
    public static int stringIdUpperA = 2132019186;
    public static int stringIdUpperB = 2132019389;
    public static int stringIdUpperC = 2132019396;
    public static int stringIdUpperD = 2132019403;
    public static int stringIdUpperE = 2132019408;
    public static int stringIdUpperF = 2132019411;
    public static int stringIdUpperG = 2132019413;
    public static int stringIdUpperH = 2132019525;
    public static int stringIdUpperI = 2132019921;
    public static int stringIdUpperJ = 2132019923;
    public static int stringIdUpperK = 2132020036;
    /**
     * After the jump to 2132020036 at K, the fields L, M and N are consecutive: 2132020082,
     * 2132020083 and 2132020084, the largest value in the class.
     */
    public static int stringIdUpperL = 2132020082;
    public static int stringIdUpperM = 2132020083;
    public static int stringIdUpperN = 2132020084;
}
