/*
 * Binds the top page's activity layout, which has no variables of its own and wraps two included
 * layouts, a toolbar and a wifi status bar, each with its own binding. The static tables tell
 * mapBindings where those includes and four id-only views go in an eight-slot array. The
 * constructor hands the slots to ActivityTopPageBinding and registers both included bindings as
 * contained. Invalidation, pending checks and executeBindings are all forwarded to the two
 * included bindings, so this class only tracks whether they changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenletia.jw2.R;

public final class MainActivityBinding extends ActivityTopPageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        String[] includedLayoutNames = {"view_main_toolbar", "view_wifi_status_bar"};
        // Both includes sit inside slot 1, the app bar, and their bindings land in slots 2 and 3,
        // in the same order as the names and layouts.
        sIncludes.setIncludes(1, includedLayoutNames, new int[]{2, 3}, new int[]{R.layout.view_main_toolbar, R.layout.view_wifi_status_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are views found by id alone; slot 0 is the drawer layout root, as the
        // constructor's casts show.
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.drawer, 6);
        sViewsWithIds.put(R.id.fragmentMenuTop, 7);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1], (LinearLayout) bindings[6],
                (DrawerLayout) bindings[0], (RefreshHeaderBinding) bindings[2], (TabLayout) bindings[4],
                (ViewPager) bindings[5], (IconTextBinding) bindings[3]);
        // initialize
        mDirtyFlags = -1;
        appBarLayout.setTag(null);
        drawerLayout.setTag(null);
        // included bindings report to this binding
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            // Registering the included binding routes its change notices into this binding's
            // onFieldChange, where the toolbar sets bit 0x1 and the status bar sets 0x2.
            setContainedBinding(toolbar);
        }
        ViewDataBinding wifiStatusBar = this.wifiStatusBarBinding;
        if (wifiStatusBar != null) {
            setContainedBinding(wifiStatusBar);
        }
        // root tag
        root.setTag(R.id.dataBinding, this);
        // invalidate
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // run the included bindings
        executeBindingsOn(toolbarBinding);
        // The dirty bits are cleared without being read, and both included bindings run on every
        // pass.
        executeBindingsOn(wifiStatusBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (wifiStatusBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-views bit; the children are invalidated too, so their own next pass
            // refreshes everything.
            mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        wifiStatusBarBinding.invalidateAll();
        requestRebind();
    }

    // field change callback: 0 is the toolbar, 1 the wifi status bar
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((RefreshHeaderBinding) object, fieldId);
            case 1:
                return onFieldChange((IconTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(RefreshHeaderBinding localFieldObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChange(IconTextBinding localFieldObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
