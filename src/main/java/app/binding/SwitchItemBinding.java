/*
 * Concrete binding for a list row with a switch, title, avatar image, icon and two image buttons,
 * turning seven stored variables into view state and relaying row events to a handler. Each setter
 * stores its value, ORs in its own dirty bit, notifies observers and schedules a rebind;
 * invalidateAll sets 0x80, which every mask in executeBindings includes, so the first pass applies
 * everything and attaches the callbacks. onClick and onCheckedChanged read count and handler at
 * event time.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.CheckedChangeHandler;
import callback.ClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jfw2.ui.top.SSIDListItem;
import com.fenletia.jw2.R;
import app.top.wifi.TabEventListener;
import app.top.wifi.TopPageEvents;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.ViewBindingAdapter;

public final class SwitchItemBinding extends TopSettingsBindingBase implements CheckedChangeHandler.Listener, ClickListener.ClickHandler {
    /**
     * Bits: 0x1 listener, 0x2 count, 0x4 handler, 0x8 showBadge, 0x10 enabled, 0x20 expanded, 0x40
     * showDivider, 0x80 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final CheckedChangeHandler checkedCallback;
    public final ClickListener primaryClickCallback;
    public final ClickListener secondaryClickCallback;
    public final ClickListener tertiaryClickCallback;

    public SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all seven slots are filled from the views' binding tags, which
        // the setTag(null) calls below clear.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (SwitchCompat) bindings[5], (TextView) bindings[3], (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (ImageButton) bindings[6], (ImageButton) bindings[4],
                (SimpleDraweeView) bindings[1]);
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.closeButton.setTag(null);
        this.moreButton.setTag(null);
        this.avatarView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Set handlers
        this.checkedCallback = new CheckedChangeHandler(this, 3);
        // The second argument is each callback's source id: 1 here, 2 and 4 below and 3 for
        // checkedCallback, matching the cases in onClick.
        this.primaryClickCallback = new ClickListener(this, 1);
        this.secondaryClickCallback = new ClickListener(this, 2);
        this.tertiaryClickCallback = new ClickListener(this, 4);
        // Runs last, once all callbacks exist, so the pass it schedules with bit 0x80 can attach
        // them.
        invalidateAll();
    }

    @Override
    public final void setEnabledFlag(boolean enabledFlag) {
        // Stored in enabled, which sets moreButton's visibility through mask 0x90.
        this.enabled = enabledFlag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setExpandedFlag(boolean expandedFlag) {
        // The value goes into showBadge, bit 0x8, which sets switchView's visibility through mask
        // 0x88.
        this.showBadge = expandedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setItemListener(SSIDListItem.SSIDSwitchItem itemListener) {
        // Bit 0x1 makes the next pass re-read the listener's title and subtitle through mask 0x81.
        this.listener = itemListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setCount(int count) {
        // No mask in executeBindings() tests 0x2 or 0x4. Count and handler change no view and are read only when
        // an event fires.
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public final void setHandler(TopPageEvents handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Example: a tap on titleView arrives with sourceId 1 and calls onTabSelected(count);
        // moreButton gives 2 and onTabScrolled, closeButton gives 4 and onTabUnselected; any other
        // id does nothing.
        switch(sourceId) {
            case 1:
            {
                int count = this.count;
                // handler is typed TopPageEvents but assigned to TabEventListener here, so
                // TopPageEvents must be a TabEventListener subtype.
                TabEventListener handler = this.handler;
                // Before setHandler is called, or after it is given null, the tap is ignored.
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onTabSelected(count);
                }
                break;
            }
            case 2:
            {
                int count = this.count;
                TabEventListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onTabScrolled(count);
                }
                break;
            }
            case 4:
            {
                int count = this.count;
                TabEventListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onTabUnselected(count);
                }
                break;
            }
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // sourceId is not checked because only switchView is given checkedCallback; the handler
        // gets count and the new checked state.
        TopPageEvents handler = this.handler;
        int count = this.count;
        boolean handlerNotNull = handler != null;
        if (handlerNotNull) {
            handler.onSuggestionChanged(count, isChecked);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SSIDListItem.SSIDSwitchItem itemListener = this.listener;
        String itemListenerTitle = null;
        String itemListenerSubtitle = null;
        boolean expandedFlag = this.showBadge;
        boolean enabledFlag = this.enabled;
        boolean expandedFlag1 = this.expanded;
        boolean expandedFlag2 = this.showDivider;

        // With a null listener, title and subtitle stay null and null is passed to both titleView
        // and avatarView.
        if ((dirtyFlags & 0x81L) != 0) {
            if (itemListener != null) {
                itemListenerTitle = itemListener.getTitle();
                itemListenerSubtitle = itemListener.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            ViewBindingAdapter.setVisible(this.switchView, expandedFlag);
        }
        // Listeners are attached only on a full invalidation; no setter sets 0x80, so they stay in
        // place across later passes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.switchView.setOnCheckedChangeListener(this.checkedCallback);
            this.titleView.setOnClickListener(this.primaryClickCallback);
            this.closeButton.setOnClickListener(this.tertiaryClickCallback);
            this.moreButton.setOnClickListener(this.secondaryClickCallback);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemListenerTitle);
            // The subtitle string is passed as the image URI of avatarView.
            this.avatarView.setImageURI(itemListenerSubtitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapter.setVisible(this.iconView, expandedFlag1);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapter.setVisible(this.closeButton, expandedFlag2);
        }
        // Example: setEnabledFlag(false) alone gives dirtyFlags 0x10; only mask 0x90 matches (0x10
        // & 0x90 is 0x10), so only moreButton's visibility changes.
        if ((dirtyFlags & 0x90L) != 0) {
            ViewBindingAdapter.setVisible(this.moreButton, enabledFlag);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setShowBadge(boolean expanded) {
        // The value goes into expanded, bit 0x20, which sets iconView's visibility through mask
        // 0xa0.
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setShowDivider(boolean showDivider) {
        // Bit 0x40 matches only mask 0xc0, so only closeButton's visibility is updated.
        this.showDivider = showDivider;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
