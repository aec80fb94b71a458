/*
 * Holds one public static int that any code may read or reassign.
 */
package shareit.sharekar.midrop.easyshare.copydata;

public final class R$anim {
    public static int animIdLowerA = 2130772075;
}
