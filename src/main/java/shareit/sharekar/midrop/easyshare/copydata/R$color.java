/*
 * Holds two public static ints that any code may read or reassign.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$color {
    public static int colorIdLowerA = 2131099786;
    public static int colorIdLowerB = 2131099868;
}
