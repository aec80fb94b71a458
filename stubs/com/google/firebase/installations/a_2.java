// Stand-in for a minified Firebase Installations name seen in the code (not available here): a_2.p() is getInstance().
package com.google.firebase.installations;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 p() {
        return INSTANCE;
    }
}
