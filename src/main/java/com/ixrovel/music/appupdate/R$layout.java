/*
 * Three public static int fields, none final, so other code can reassign them.
 */
package com.ixrovel.music.appupdate;

public final class R$layout {
	public static int layoutSheet = 2131558776;
	public static int layoutOther = 2131559071;
	public static int layoutRequired = 2131559134;
}
