/*
 * Wraps the app-private SharedPreferences file "Pusher", shared through the static instance that
 * PusherClient.start creates.
 */
package pusher;

import android.content.Context;
import android.content.SharedPreferences;

public final class PusherPrefs {
    public static PusherPrefs instance;

    public final SharedPreferences prefs;

    public PusherPrefs(Context context) {
        prefs = context.getSharedPreferences("Pusher", Context.MODE_PRIVATE);
    }
}
