/*
 * Three public static int fields, none final, so other code can reassign them.
 */
package com.ixrovel.music.appupdate;

public final class R$color {
	public static int colorA = 2131099857;
	public static int colorB = 2131100676;
	public static int colorC = 2131101714;
}
