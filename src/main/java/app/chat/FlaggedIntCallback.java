package app.chat;

import events.ListenerList;

/**
 * Keeps none of its three arguments. invoke throws for a null or non-SessionState value.
 */
public final class FlaggedIntCallback implements ListenerList.ChangeListener {
    public FlaggedIntCallback(SessionState.Action action, boolean flag, int flagged) {}

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
