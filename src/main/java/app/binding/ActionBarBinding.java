/*
 * Binds four action-bar views to the five variables of ActionBarBaseBinding. Each setter stores
 * its value, sets one dirty bit under the binding's lock and requests a rebind. executeBindings
 * then takes and clears the bits and updates only the views whose mask overlaps them; each view's
 * mask is its variable's bit ORed with 0x20, the bit that invalidateAll sets. Button clicks come
 * back through onClick, which forwards them to the handler variable when one is set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.top.wifi.TopPageEvents;
import util.ViewBindingAdapter;
import com.fenletia.jw2.R;

public final class ActionBarBinding extends ActionBarBaseBinding implements ClickListener.ClickHandler {
    public long mDirtyFlags;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;

    public ActionBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from the root. Matching the casts below, slot 0 is
        // the root ConstraintLayout, 1 the title, 2 the center button, 3 the right button and 4
        // the left button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[4], (ImageButton) bindings[2],
                (ImageButton) bindings[3], (TextView) bindings[1]);
        // initialize
        mDirtyFlags = -1;
        leftButton.setTag(null);
        centerButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        rightButton.setTag(null);
        titleText.setTag(null);
        // root tag
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // invalidate
        invalidateAll();
    }

    // field change callback; this layout observes no fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFlagA(Boolean model) {
        // Bit 0x1 marks mFlagC, which executeBindings reads to show or hide the right button.
        this.mFlagC = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setFlagB(Boolean model) {
        // Bit 0x2 marks mFlagA, which picks the left button's drawable and, together with mText,
        // the title.
        this.mFlagA = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setFlagC(Boolean model) {
        // Bit 0x4 marks mFlagB, which shows or hides the center button.
        this.mFlagB = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setHandler(TopPageEvents model) {
        // Bit 0x8 marks the handler; no view depends on it, because onClick reads mHandler at
        // click time.
        this.mHandler = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public void setText(String model) {
        // Bit 0x10 marks mText, which the title shows whenever mFlagA is false or null.
        this.mText = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    /**
     * onClick
     */
    @Override
    public void onClick(int viewId, View view) {
        // Ids 1, 2 and 3 belong to the center, right and left buttons; a click while mHandler is
        // null does nothing.
        switch(viewId) {
            case 1: {
                // mHandler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (mHandler) != (null);
                if (handlerJavaLangObjectNull) {
                    mHandler.onDismissed();
                }
                break;
            }
            case 2: {
                // mHandler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (mHandler) != (null);
                if (handlerJavaLangObjectNull) {
                    mHandler.onPermissionDenied();
                }
                break;
            }
            case 3: {
                // mHandler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (mHandler) != (null);
                if (handlerJavaLangObjectNull) {
                    mHandler.onPermissionGranted();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over from a setter or from invalidateAll means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of ORing it replaces the constructor's -1. Because 0x20 is in
            // every mask in executeBindings, the next pass refreshes all views and also attaches
            // the click listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // init
        synchronized (this) {
            // Copying and clearing the bits under the lock means a setter called during the pass
            // sets a fresh bit, which the next rebind picks up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // read
        Boolean modelFlagC = this.mFlagC;
        Boolean modelFlagA = this.mFlagA;
        Boolean modelFlagB = this.mFlagB;
        String modelText = this.mText;
        // When 0x21 is clear the value stays false but is never applied, because the right button
        // is only updated under the same mask.
        boolean rightButtonVisible = (dirtyFlags & 0x21L) != 0 ? ViewDataBinding.safeUnbox(modelFlagC) : false;
        String modelTitleTextGetResourcesGetStringR = null;
        boolean modelFlagAUnboxed;
        Drawable viewDrawable;
        if ((dirtyFlags & 0x32L) != 0) {
            // safeUnbox maps null to false, so a null mFlagA behaves like false for both the
            // drawable and the title.
            modelFlagAUnboxed = ViewDataBinding.safeUnbox(modelFlagA);
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= modelFlagAUnboxed ? 128L : 64L;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                dirtyFlags |= modelFlagAUnboxed ? 512L : 256L;
            }
            // Example: after only setText, dirtyFlags is 0x10. The branch runs for the title, but
            // the drawable stays null and is not applied, since 0x10 & 0x22 is 0.
            viewDrawable = (dirtyFlags & 0x22L) != 0
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leftButton.getContext(), modelFlagAUnboxed ? 2131231085 : 2131231084)
                    : null;
        } else {
            viewDrawable = null;
            modelFlagAUnboxed = false;
        }
        long centerButtonDirtyFlags = dirtyFlags & 0x24L;
        boolean centerButtonVisible = centerButtonDirtyFlags != 0 ? ViewDataBinding.safeUnbox(modelFlagB) : false;
        long titleTextDirtyFlags = 0x32L & dirtyFlags;
        if (titleTextDirtyFlags != 0) {
            // A true mFlagA replaces the title with the fixed header string and ignores mText; a
            // false or null mFlagA shows mText.
            modelTitleTextGetResourcesGetStringR = modelFlagAUnboxed
                    ? this.titleText.getResources().getString(R.string.top_connection_history_all_view_header)
                    : modelText;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Only the 0x20 bit attaches listeners, so they are set once per invalidateAll and not
            // on every setter call.
            this.leftButton.setOnClickListener(mCallback3);
            this.centerButton.setOnClickListener(mCallback1);
            this.rightButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.leftButton.setImageDrawable(viewDrawable);
        }
        if (centerButtonDirtyFlags != 0) {
            ViewBindingAdapter.setVisible(this.centerButton, centerButtonVisible);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapter.setVisible(this.rightButton, rightButtonVisible);
        }
        if (titleTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitleTextGetResourcesGetStringR);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
