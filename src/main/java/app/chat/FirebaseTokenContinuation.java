/*
 * Runs once a messaging token is available. It writes the token, with the current time and the app
 * version, into a shared store keyed by app and sender. It then calls the messaging object's d
 * method if the token differs from the cached one, and passes the token on as a completed task.
 * The store is created lazily under a lock, and the version is loaded lazily under a lock.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import appcore.AppInstance;
import appinfo.VersionInfo;
import events.ListenerList;

public final class FirebaseTokenContinuation implements ListenerList.ChangeListener, SuccessContinuation {
    public final Object messaging;
    public final Object senderId;
    public final Object cachedToken;

    public FirebaseTokenContinuation(Object messaging, Object senderId, Object cachedToken) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.cachedToken = cachedToken;
    }

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }

    @Override
    public final Task then(Object value) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) messaging;
        String sender = (String) this.senderId;
        com.google.firebase.messaging.a_2.a_3 previous = (com.google.firebase.messaging.a_2.a_3) this.cachedToken;
        String token = (String) value;
        Context context = firebaseMessaging.d;
        com.google.firebase.messaging.a_2 store;
        // The store is a process-wide singleton created on first use, and locking on the class
        // keeps two threads from creating it twice.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.n == null) {
                FirebaseMessaging.n = new com.google.firebase.messaging.a_2(context);
            }
            store = FirebaseMessaging.n;
        }
        AppInstance app = firebaseMessaging.a;
        app.checkValid();
        // The default app uses an empty prefix, so for sender S the key is "|T|S|*". Any other app
        // puts its key in front.
        String prefix = "[DEFAULT]".equals(app.name) ? "" : app.getKey();
        VersionInfo versionInfo = firebaseMessaging.k;
        String version;
        synchronized (versionInfo) {
            if (versionInfo.version == null) {
                versionInfo.load();
            }
            version = versionInfo.version;
        }
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, version);
            // A null encoding skips the write, but the token is still returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(prefix + "|T|" + sender + "|*", encoded);
                editor.commit();
            }
        }
        // Runs only when there is no previous entry or the token has changed.
        if (previous == null || !token.equals(previous.a)) {
            firebaseMessaging.d(token);
        }
        return Tasks.forResult(token);
    }
}
