/*
 * A WorkManagerRef callback. On completion it stores its tag string as the device token through
 * PusherClient.setDeviceToken, and it passes completion and errors on to the next link when one is
 * set.
 */
package pusher;

import callback.WorkManagerRef;

import com.solvania.pusher.PusherException;

public final class TokenChainTask extends WorkManagerRef {
    public final PusherClient client;
    public final String tag;

    public final WorkManagerRef next;

    public TokenChainTask(PusherClient client, String tag) {
        super();
        this.client = client;
        this.tag = tag;
        this.next = null;
    }

    @Override
    public void onComplete() {
        // Needs client.start to have run, since setDeviceToken uses client.store.
        client.setDeviceToken(tag);

        if(next != null) next.onComplete();
    }

    @Override
    public void onMessage(PusherException exception) {
        if(next != null) ((TokenChainTask)next).onMessage(exception);
    }
}
