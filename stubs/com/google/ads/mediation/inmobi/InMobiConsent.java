// Stand-in for the InMobi mediation adapter (not available here): consent is ignored.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    public static void updateGDPRConsent(JSONObject consent) {
    }
}
