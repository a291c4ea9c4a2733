// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, which needs Google's servers and a
// configured Firebase app): it holds this device's registration token. The token is the one last delivered to the
// app's messaging service (FirebaseMessagingService, NEW_TOKEN) or handed over by a test's own assignToken call;
// until then there is none and getToken fails as the real one does without a connection. Only what the project calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private volatile String token;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        String current = token;
        if (current == null) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        return Tasks.forResult(current);
    }

    private volatile boolean autoInitEnabled = true;

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** Stand-in only: the token the messaging server has assigned to this device (null: none). */
    public void assignToken(String token) {
        this.token = token;
    }
}
