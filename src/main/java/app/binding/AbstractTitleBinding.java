/*
 * Base binding for the index header cell: one title TextView, a protected title string written
 * through setTitle and read by getTitle, and a static inflate for the header layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView titleText;
    // variables
    protected String title;
    public static final int NONE = 0x0;

    public AbstractTitleBinding(Object _bindingComponent, View _root, android.widget.TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }
    /**
     * Implementations must store the value into title for getTitle to return it; title is null
     * until then.
     */
    public abstract void setTitle(String title);

    public static AbstractTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_index_header_cell, root, attachToRoot, null);
    }

    /** Read side of setTitle, so Kotlin callers write title through the setter. */
    public String getTitle() {
        return title;
    }
}
