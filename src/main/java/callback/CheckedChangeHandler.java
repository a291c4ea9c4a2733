package callback;

import android.widget.CompoundButton;

/**
 * The checked-change callback the data-binding compiler generates: it forwards a change of a
 * compound button to its binding with the id of the expression that registered it.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final Listener listener;
    private final int sourceId;

    public CheckedChangeHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, button, checked);
    }
}
