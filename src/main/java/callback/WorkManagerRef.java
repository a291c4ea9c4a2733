package callback;

import pusher.PusherListener;

/**
 * A request callback that only needs to know the request went through: a success runs onComplete.
 */
public abstract class WorkManagerRef implements PusherListener {
    @Override
    public void onSuccess(String responseString) {
        onComplete();
    }

    public abstract void onComplete();
}
