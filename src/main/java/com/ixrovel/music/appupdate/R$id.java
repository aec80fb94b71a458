/*
 * Twenty-four public static int fields, viewIdA through viewIdX, listed in ascending order with no
 * repeated value. None is final, so any code can reassign them at runtime, and readers see the
 * current value rather than a constant fixed at compile time.
 */
package com.ixrovel.music.appupdate;

public final class R$id {
	public static int viewIdA = 2131362359;
	public static int viewIdB = 2131362484;
	public static int viewIdC = 2131362593;
	public static int viewIdD = 2131362597;
	public static int viewIdE = 2131363495;
	public static int viewIdF = 2131363496;
	public static int viewIdG = 2131363497;
	public static int viewIdH = 2131363498;
	public static int viewIdI = 2131363499;
	public static int viewIdJ = 2131363606;
	public static int viewIdK = 2131363880;
	public static int viewIdL = 2131363898;
	public static int viewIdM = 2131364255;
	public static int viewIdN = 2131364600;
	public static int viewIdO = 2131364655;
	public static int viewIdP = 2131364657;
	public static int viewIdQ = 2131364658;
	public static int viewIdR = 2131364659;
	public static int viewIdS = 2131364660;
	public static int viewIdT = 2131364661;
	public static int viewIdU = 2131364919;
	public static int viewIdV = 2131364929;
	public static int viewIdW = 2131365088;
	public static int viewIdX = 2131365090;
}
