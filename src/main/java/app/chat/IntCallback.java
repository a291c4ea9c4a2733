package app.chat;

import events.ListenerList;
import responses.ResponseCallback;

/**
 * Only kind is kept, and both branches act alike, so invoke behaves the same for every kind.
 */
public final class IntCallback implements ListenerList.ChangeListener {
    public final int kind;

    public IntCallback(int kind, SessionState.Action action, ResponseCallback callback) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object value) {
        // each branch only checks the listener's type and that it is not null
        switch (kind) {
            case 0: ((SessionState) value).getClass(); return;
            default: ((SessionState) value).getClass(); return;
        }
    }
}
