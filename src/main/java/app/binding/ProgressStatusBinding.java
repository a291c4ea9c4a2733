/*
 * Binds a status panel of text fields, a divider and a progress bar to six variables of
 * StatusBindingBase: title, subtitle, detail, footer, an enabled flag and an int state. Each
 * setter stores its value, sets one dirty bit under the lock and requests a rebind.
 * executeBindings copies and clears the bits, then updates only the views whose mask overlaps
 * them. Every mask is the variable's bit ORed with 0x40, the bit that invalidateAll sets, so a
 * full invalidation refreshes every view; the enabled flag switches between two groups of views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import util.ViewBindingAdapter;
import com.fenletia.jw2.R;

public final class ProgressStatusBinding extends StatusBindingBase {
    public long mDirtyFlags;

    public ProgressStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ProgressStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the ten-slot array is the root ConstraintLayout; the other nine slots are cast
        // into the order that StatusBindingBase's constructor takes.
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[1], (View) bindings[5], (TextView) bindings[9], (ProgressBar) bindings[8],
                (TextView) bindings[4], (TextView) bindings[3]);
        // initialize
        mDirtyFlags = -1;
        labelText.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        hintText.setTag(null);
        divider.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        countText.setTag(null);
        progressBar.setTag(null);
        detailText.setTag(null);
        footerText.setTag(null);
        // root tag
        root.setTag(R.id.dataBinding, this);
        // invalidate
        invalidateAll();
    }

    // field change callback; this layout observes no fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(Boolean model) {
        // Bit 0x2 drives only the visibility block.
        this.enabled = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setDetail(String model) {
        // Bit 0x8 sends the detail string to labelText, not to detailText.
        this.detail = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public void setSubtitle(String model) {
        this.subtitle = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public void setFooter(String model) {
        // Bit 0x4 sends the footer string to countText.
        this.footer = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public void setTitle(String model) {
        // Bit 0x1 sends the title string to hintText.
        this.title = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public void setState(int model) {
        // Bit 0x10 passes the state to the progress bar's setProgress unchanged.
        this.state = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 replaces the constructor's -1 and any pending bits. Nothing is lost,
            // because 0x40 is in every mask and the next pass rewrites every view from the stored
            // fields.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String modelTitle = null;
        Boolean modelEnabledFlag = null;
        String modelFooter = null;
        String modelDetail = null;
        int modelStatusCode = 0;
        boolean modelEnabledFlagInv = false;
        String modelSubtitle = null;
        boolean modelEnabledFlagB = false;
        // init
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a setter called during the pass
            // mark its bit for the next rebind rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // read
        modelTitle = this.title;
        modelEnabledFlag = this.enabled;
        modelFooter = this.footer;
        modelDetail = this.detail;
        modelStatusCode = this.state;
        modelSubtitle = this.subtitle;

        // modelEnabledFlagInv holds the flag itself, modelEnabledFlagB its negation
        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox turns null into false. A null or false flag shows labelText, titleText,
            // countText and progressBar and hides the other five; true does the reverse.
            modelEnabledFlagInv = ViewDataBinding.safeUnbox(modelEnabledFlag);
            if ((dirtyFlags & 0x42L) != 0) {
                modelEnabledFlagB = ViewDataBinding.safeUnbox(!modelEnabledFlagInv);
            }
        }

        // visibility
        if ((dirtyFlags & 0x42L) != 0) {
            // Example: after setEnabled alone, dirtyFlags is 0x2. Since 0x2 & 0x42 is nonzero this
            // block runs, while every text mask, such as 0x48, gives 0 and leaves the texts
            // untouched.
            ViewBindingAdapter.setVisible(this.labelText, modelEnabledFlagB);
            ViewBindingAdapter.setVisible(this.titleText, modelEnabledFlagB);
            ViewBindingAdapter.setVisible(this.subtitleText, modelEnabledFlagInv);
            ViewBindingAdapter.setVisible(this.hintText, modelEnabledFlagInv);
            ViewBindingAdapter.setVisible(this.divider, modelEnabledFlagInv);
            ViewBindingAdapter.setVisible(this.countText, modelEnabledFlagB);
            ViewBindingAdapter.setVisible(this.progressBar, modelEnabledFlagB);
            ViewBindingAdapter.setVisible(this.detailText, modelEnabledFlagInv);
            ViewBindingAdapter.setVisible(this.footerText, modelEnabledFlagInv);
        }
        // detail
        if ((dirtyFlags & 0x48L) != 0) {
            // Each text view is written only when its own variable's bit or 0x40 is set, so a
            // changed title never rewrites the other texts.
            TextViewBindingAdapter.setText(this.labelText, modelDetail);
        }
        // subtitle
        if ((dirtyFlags & 0x60L /* 0x20L | 0x40L */) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
        // title
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, modelTitle);
        }
        // footer
        if ((dirtyFlags & 0x44L /* 0x4L | 0x40L */) != 0) {
            TextViewBindingAdapter.setText(this.countText, modelFooter);
        }
        // progressBar
        if ((dirtyFlags & 0x50L /* 0x10L | 0x40L */) != 0) {
            this.progressBar.setProgress(modelStatusCode);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
