/*
 * Holds 30 public static int values that any code may read or reassign: four upper-letter fields A
 * to D and 26 lower-letter fields a to z.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$layout {
    /**
     * The upper fields are declared first but hold the largest values. A is 2131559095, one above
     * lowerZ at 2131559094, and they rise to 2131559161 at D.
     */
    public static int layoutIdUpperA = 2131559095;
    public static int layoutIdUpperB = 2131559116;
    public static int layoutIdUpperC = 2131559124;
    public static int layoutIdUpperD = 2131559161;
    /**
     * The lower fields rise strictly from 2131558429 at a to 2131559094 at z, so all 30 values are
     * distinct.
     */
    public static int layoutIdLowerA = 2131558429;
    public static int layoutIdLowerB = 2131558453;
    public static int layoutIdLowerC = 2131558455;
    public static int layoutIdLowerD = 2131558456;
    public static int layoutIdLowerE = 2131558462;
    public static int layoutIdLowerF = 2131558479;
    public static int layoutIdLowerG = 2131558575;
    public static int layoutIdLowerH = 2131558660;
    public static int layoutIdLowerI = 2131558714;
    public static int layoutIdLowerJ = 2131558718;
    public static int layoutIdLowerK = 2131558721;
    public static int layoutIdLowerL = 2131558732;
    public static int layoutIdLowerM = 2131558737;
    public static int layoutIdLowerN = 2131558746;
    public static int layoutIdLowerO = 2131558773;
    public static int layoutIdLowerP = 2131558798;
    public static int layoutIdLowerQ = 2131558799;
    public static int layoutIdLowerR = 2131558854;
    public static int layoutIdLowerS = 2131558856;
    public static int layoutIdLowerT = 2131558874;
    public static int layoutIdLowerU = 2131558875;
    public static int layoutIdLowerV = 2131558922;
    public static int layoutIdLowerW = 2131558975;
    public static int layoutIdLowerX = 2131558982;
    public static int layoutIdLowerY = 2131559090;
    public static int layoutIdLowerZ = 2131559094;
}
