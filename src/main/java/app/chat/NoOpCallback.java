package app.chat;

import events.ListenerList;

/**
 * invoke ignores the stored value and uses only its argument. The action and ledger arguments are
 * not kept.
 */
public final class NoOpCallback implements ListenerList.ChangeListener {
    public final Object value;

    public NoOpCallback(SessionState.Action action, Object value, long ledger) {
        this.value = value;
    }

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
