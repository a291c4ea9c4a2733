package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

/**
 * Base for the updated-terms dialog binding: the overview text and the two links the dialog
 * fragment wires up. It has no variables.
 */
public abstract class TermUpdateDialogBinding extends ViewDataBinding {
    public final TextView overviewTextView;
    public final TextView termView;
    public final TextView permissionTextView;

    public TermUpdateDialogBinding(Object _bindingComponent, View _root, TextView overviewTextView, TextView termView, TextView permissionTextView) {
        super(_bindingComponent, _root, 0);
        this.overviewTextView = overviewTextView;
        this.termView = termView;
        this.permissionTextView = permissionTextView;
    }

    public static TermUpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_term_update_dialog, root, attachToRoot, null);
    }
}
