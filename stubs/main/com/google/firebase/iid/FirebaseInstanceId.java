// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served here): the instance id result carries
// the token of the messaging stand-in (com.google.firebase.messaging.FirebaseMessaging). Only what the project calls.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return FirebaseMessaging.getInstance().getToken().onSuccessTask(token -> {
            InstanceIdResult result = () -> token;
            return com.google.android.gms.tasks.Tasks.forResult(result);
        });
    }
}
