/*
 * Six public static int fields; none is final, so any code may reassign them.
 */
package com.ixrovel.customthemelib;

public final class R$id {
	public static int buttonIdA = 2131361942;
	public static int buttonIdB = 2131362350;
	public static int viewIdC = 2131364075;
	public static int viewIdD = 2131364735;
	public static int viewIdE = 2131365085;
	public static int viewIdF = 2131365204;
}
