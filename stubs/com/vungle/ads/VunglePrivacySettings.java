// Stand-in for the Vungle (Liftoff) SDK (not available here): privacy settings are ignored.
package com.vungle.ads;

public final class VunglePrivacySettings {
    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
    }

    public static void setCCPAStatus(boolean optedIn) {
    }
}
