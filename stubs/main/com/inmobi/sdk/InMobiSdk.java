// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): an SDK that is never initialized
// here, so no consent is pushed to it. Only what the project calls.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static JSONObject consent;

    private InMobiSdk() {}

    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
        consent = consentObject;
    }
}
