package app.chat;

import callbacks.ListFilter;
import events.ListenerList;

/**
 * Keeps none of its arguments. invoke throws for a null or non-SessionState value.
 */
public final class EmptyCallback implements ListenerList.ChangeListener {
    public EmptyCallback(SessionState.Action action, ListFilter listFilter, int kind) {}

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
