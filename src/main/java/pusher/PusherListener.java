/*
 * Callback for a pusher request: the raw success body, or a PusherException.
 */
package pusher;

import com.solvania.pusher.PusherException;

public interface PusherListener {
    void onSuccess(String responseString);
    void onMessage(PusherException exception);
}
