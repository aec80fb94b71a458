// Stand-in for the Play Install Referrer library (not available here).
package com.android.installreferrer.api;

public final class ReferrerDetails {
    private ReferrerDetails() {
    }

    public String getInstallReferrer() {
        return "";
    }
}
