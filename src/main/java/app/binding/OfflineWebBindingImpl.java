/*
 * Binds the travel guide layout. mapBindings fills three slots (root, offline include and
 * WebView), and bindContainer checks that the offline view holds its image and two texts before
 * wrapping it in a ContainerHolder. With no variables, the flag is only set by invalidateAll() and
 * cleared by executeBindings(), and nothing else happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

import androidx.viewbinding.ViewBindings;

public final class OfflineWebBindingImpl extends OfflineWebBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offlineView, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public OfflineWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private OfflineWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindContainer runs as an argument of super(), before the object exists, which is why it
        // is static.
        super(bindingComponent, root,
            // rootLayout
            (((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])),
            // offlineBinding
            bindContainer(bindings[1]),
            // webView
            (((android.webkit.WebView) bindings[2])));
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * -1 keeps the binding dirty until the constructor's invalidateAll() sets 1.
     */
    public long pendingFlags = -1L;

    // Binds the included offline layout; its image and both text views must be present.
    private static ContainerHolder bindContainer(final Object mayBeContainer) {
        // A null slot yields a null holder; only a present view with a missing child throws.
        if ((mayBeContainer != null)) {
            View containerView = (View) mayBeContainer;
            // missingId holds the next child to check, so on failure it names the first one
            // absent. For example, with imageView and textView found but textView2 not, the
            // message names textView2.
            int missingId = R.id.imageView;
            if ((ImageView) ViewBindings.findChildViewById(containerView, R.id.imageView) != null) {
                missingId = R.id.textView;
                if ((TextView) ViewBindings.findChildViewById(containerView, R.id.textView) != null) {
                    missingId = R.id.textView2;
                    if ((TextView) ViewBindings.findChildViewById(containerView, R.id.textView2) != null) {
                        return new ContainerHolder((ConstraintLayout) containerView);
                    }
                }
            }
            // The throw happens during construction, so binding a layout whose offline view lacks
            // a child fails at once.
            String resourceName = containerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding sets. executeBindings() just clears it.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
