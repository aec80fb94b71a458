// Stand-in for Play Billing (not available here). (only used as a type)
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
