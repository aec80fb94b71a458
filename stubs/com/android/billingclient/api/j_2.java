// Stand-in for a minified Play Billing name seen in the code (not available here; only used as a type).
package com.android.billingclient.api;

public final class j_2 {
    private j_2() {
    }
}
