/*
 * Concrete binding for the ad cell layout: the constructor collects the tagged views, passes the
 * AdView up and registers itself on the root view. It binds no variables, so its binding pass only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.fenletia.jw2.R;

public final class AdBindingImpl extends AbstractAdBinding {
    /**
     * Maps view ids to binding slots; slot 0 is the root, which is found through its tag.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {

        VIEW_ID_MAP = new SparseIntArray();
        AdBindingImpl.VIEW_ID_MAP.put(R.id.titleText, 1);
        AdBindingImpl.VIEW_ID_MAP.put(R.id.adView, 2);
    }

    public AdBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: the root LinearLayout, the title text and the ad.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, AdBindingImpl.VIEW_ID_MAP));
    }

    private AdBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (AdView) bindings[2]);
        this.dirtyFlags = -1L;
        final TextView textView = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later lookup by root view return this binding instead of building a new one.
        root.setTag(R.id.dataBinding, this);
        // Overwrites the initial -1 with 1 so that the first pass runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields exist, so no change is ever accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
