package app.chat;

import events.ListenerList;

/**
 * Only kind is kept, and both branches act alike. invoke throws for a null or non-SessionState
 * value.
 */
public final class SwitchCallback implements ListenerList.ChangeListener {
    public final int kind;

    public SwitchCallback(SessionState.Action action, int kind) {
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
