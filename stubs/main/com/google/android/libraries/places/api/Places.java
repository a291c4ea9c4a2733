// Stand-in for the Places SDK (com.google.android.libraries.places:places, not served on Maven Central): place search
// needs Google's servers, so this SDK only records its key; only what the project calls.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
