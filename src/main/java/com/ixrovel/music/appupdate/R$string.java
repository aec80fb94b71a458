/*
 * Two public static int fields, none final, so other code can reassign them.
 */
package com.ixrovel.music.appupdate;

public final class R$string {
	public static int stringA = 2132019265;
	public static int stringB = 2132019978;
}
