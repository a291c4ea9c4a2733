package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the top page binding: the drawer with the menu, the app bar holding the main toolbar
 * and the Wi-Fi status bar includes, the tabs and their pager.
 */
public abstract class ActivityTopPageBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout drawer;
    public final DrawerLayout drawerLayout;
    public final RefreshHeaderBinding toolbarBinding;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final IconTextBinding wifiStatusBarBinding;

    public ActivityTopPageBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout, LinearLayout drawer,
            DrawerLayout drawerLayout, RefreshHeaderBinding toolbarBinding, TabLayout tabLayout, ViewPager viewPager,
            IconTextBinding wifiStatusBarBinding) {
        super(_bindingComponent, _root, 2);
        this.appBarLayout = appBarLayout;
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.toolbarBinding = toolbarBinding;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.wifiStatusBarBinding = wifiStatusBarBinding;
    }

    /** The top screen's name for the main toolbar include. */
    public RefreshHeaderBinding getRefreshHeader() {
        return toolbarBinding;
    }

    /** The top screen's name for the Wi-Fi status bar include. */
    public IconTextBinding getStatusIcon() {
        return wifiStatusBarBinding;
    }
}
