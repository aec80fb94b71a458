/*
 * Holds 26 public static int values, named by lower letters a to z, that any code may read or
 * reassign. They are not final, so they are not compile-time constants and cannot serve as switch
 * case labels.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$drawable {
    /**
     * Values rise strictly from a to z, from 2131230971 here to 2131233332 at the last field, so
     * no two fields share a value.
     */
    public static int drawableIdLowerA = 2131230971;
    public static int drawableIdLowerB = 2131231077;
    public static int drawableIdLowerC = 2131231078;
    public static int drawableIdLowerD = 2131231083;
    public static int drawableIdLowerE = 2131231259;
    public static int drawableIdLowerF = 2131231260;
    public static int drawableIdLowerG = 2131231285;
    public static int drawableIdLowerH = 2131231372;
    public static int drawableIdLowerI = 2131231411;
    public static int drawableIdLowerJ = 2131231501;
    public static int drawableIdLowerK = 2131231621;
    public static int drawableIdLowerL = 2131231934;
    public static int drawableIdLowerM = 2131232215;
    public static int drawableIdLowerN = 2131232385;
    public static int drawableIdLowerO = 2131232696;
    public static int drawableIdLowerP = 2131232772;
    public static int drawableIdLowerQ = 2131232797;
    public static int drawableIdLowerR = 2131232836;
    public static int drawableIdLowerS = 2131232945;
    public static int drawableIdLowerT = 2131233110;
    /**
     * Neighbours can differ by exactly one: u is 2131233170 and v is 2131233171, and y and z pair
     * the same way.
     */
    public static int drawableIdLowerU = 2131233170;
    public static int drawableIdLowerV = 2131233171;
    public static int drawableIdLowerW = 2131233200;
    public static int drawableIdLowerX = 2131233217;
    public static int drawableIdLowerY = 2131233331;
    public static int drawableIdLowerZ = 2131233332;
}
