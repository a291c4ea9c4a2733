package app.chat;

import events.ListenerList;

/**
 * Keeps none of its arguments. invoke throws for a null or non-SessionState value.
 */
public final class IntArgCallback2 implements ListenerList.ChangeListener {
    public IntArgCallback2(SessionState.Action action, int arg) {}

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
