package app.chat;

import events.ListenerList;

/**
 * Keeps none of its arguments. invoke throws for a null or non-SessionState value.
 */
public final class FlagCallback implements ListenerList.ChangeListener {
    public FlagCallback(SessionState.Action action, boolean flag) {}

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
