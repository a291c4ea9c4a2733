package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import app.support.ContextKtKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.versioninfo.VersionScreen;
import com.fenletia.jw2.R;

/**
 * Binds the version information screen: the app bar include, the dividers, the header text (the member's app id, set
 * by its handler), the title, the installed app version, the update link (shown while the app has an update; it
 * opens the store through the screen) and the content version (the bound link text).
 */
public final class MenuVersionBinding extends DetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView titleText;
    public final TextView appVersionText;
    public final View updateLink;
    public final TextView contentVersionText;

    static {
        sIncludes.setIncludes(0, new String[]{"view_appbar_layout"}, new int[]{1}, new int[]{R.layout.view_appbar_layout});
        sViewsWithIds.put(R.id.firstDivider, 2);
        sViewsWithIds.put(R.id.secondDivider, 3);
        sViewsWithIds.put(R.id.thirdDivider, 4);
        sViewsWithIds.put(R.id.fourthDivider, 5);
        sViewsWithIds.put(R.id.fifthDivider, 6);
        sViewsWithIds.put(R.id.sixthDivider, 7);
        sViewsWithIds.put(R.id.seventhDivider, 8);
        sViewsWithIds.put(R.id.eighthDivider, 9);
        sViewsWithIds.put(R.id.headerText, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.appVersionText, 12);
        sViewsWithIds.put(R.id.updateLink, 13);
        sViewsWithIds.put(R.id.contentVersionText, 14);
    }

    public MenuVersionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MenuVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarBinding) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (TextView) bindings[10]);
        if (this.appBarBinding != null) {
            setContainedBinding(this.appBarBinding);
        }
        this.titleText = (TextView) bindings[11];
        this.appVersionText = (TextView) bindings[12];
        this.updateLink = (View) bindings[13];
        this.contentVersionText = (TextView) bindings[14];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setDetail(VersionScreen mDetailItem) {
        this.mDetailItem = mDetailItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setTitle(String mTitleText) {
        this.mTitleText = mTitleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setShowLink(boolean mShowLink) {
        this.mShowLink = mShowLink;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setLinkUrl(String mLinkUrl) {
        this.mLinkUrl = mLinkUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
    @Override
    public void updateViews() {
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            final VersionScreen screen = mDetailItem;
            this.titleText.setText(mTitleText);
            this.appVersionText.setText(ContextKtKt.getAppVersionName(getRoot().getContext()));
            this.updateLink.setVisibility(mShowLink ? View.VISIBLE : View.GONE);
            this.updateLink.setOnClickListener(screen == null ? null : v -> screen.showError());
            this.contentVersionText.setText(mLinkUrl);
        }
        executeBindingsOn(this.appBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.appBarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
