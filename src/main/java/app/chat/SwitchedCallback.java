package app.chat;

import events.ListenerList;

/**
 * Only kind and target are kept. invoke throws ClassCastException for a value that is not a
 * SessionState and NullPointerException for null.
 */
public final class SwitchedCallback implements ListenerList.ChangeListener {
    public final int kind;
    public final Object target;

    public SwitchedCallback(SessionState.Action action, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object value) {
        // each branch only checks the listener's type and that it is not null
        switch (kind) {
            case 0: ((SessionState) value).getClass(); return;
            case 1: ((SessionState) value).getClass(); return;
            default: ((SessionState) value).getClass(); return;
        }
    }
}
