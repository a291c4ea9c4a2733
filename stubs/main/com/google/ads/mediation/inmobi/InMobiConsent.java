// Stand-in for the InMobi mediation adapter of the Mobile Ads SDK (not served here): it holds the GDPR consent object
// handed to InMobi. Only what the project calls.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private static JSONObject consentObj = new JSONObject();

    private InMobiConsent() {}

    public static void updateGDPRConsent(JSONObject consent) {
        consentObj = consent;
    }

    public static JSONObject getConsentObj() {
        return consentObj;
    }
}
