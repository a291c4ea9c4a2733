// Stand-in for the Adjust attribution SDK (com.adjust.sdk): it sends nothing anywhere. It keeps the configuration it
// was started with, whether the app is in the foreground, the push token and the events tracked after the start, in
// memory, for the process's life. Only what the project calls.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static String pushToken;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {}

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    /** Events are kept only once the SDK was started, and while in the background only if the config allows it. */
    public static void trackEvent(AdjustEvent event) {
        if (config != null && (resumed || config.sendInBackground)) events.add(event.eventToken);
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** Stand-in only: the last push token handed over. */
    public static String getPushToken() {
        return pushToken;
    }
}
