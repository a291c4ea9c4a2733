// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here): it loads no ad;
// the error a load or show reports. Only what the project calls.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /** The SDK's (code, message, domain); the project reads the message. */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
