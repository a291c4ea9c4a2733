package app.chat;

import events.ListenerList;

/**
 * Keeps none of its arguments. invoke throws for a null or non-SessionState value.
 */
public final class FloatCallback implements ListenerList.ChangeListener {
    public FloatCallback(SessionState.Action action, float value) {}

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
