/*
 * Holds the views of the map tab: a map, a spot list, and header, footer and toggle layouts. It
 * also declares three bound values, a title text and two flags, that a subclass's setters store
 * and apply. The wrappers at the end rename these values for callers and invert flag two. Callers
 * therefore say whether the map shows, while the layout keeps a flag for the list being shown.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

public abstract class MapListBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public final Button actionButton;

    public final ConstraintLayout headerLayout;

    public final MapView mapView;

    public final ImageButton closeButton;

    public final TextView emptyText;

    public final LinearLayout listContainer;

    public final RecyclerView recyclerView;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout bottomLayout;

    /**
     * mFlagOne backs showLocation and mFlagTwo holds the inverse of showMap. Writing them directly
     * bypasses the setters the wrappers call.
     */
    public boolean mFlagOne;
    public boolean mFlagTwo;
    public String mTitleText;

    public MapListBinding(Object obj, View view, FrameLayout frameLayout, Button button,
                          ConstraintLayout headerLayout, MapView mapView, ImageButton closeButton,
                          TextView emptyText, LinearLayout listContainer, RecyclerView recyclerView,
                          ConstraintLayout footerLayout, ConstraintLayout bottomLayout) {
        super(obj, view, 0);

        this.frameLayout = frameLayout;

        this.actionButton = button;

        this.headerLayout = headerLayout;

        this.mapView = mapView;

        this.closeButton = closeButton;

        this.emptyText = emptyText;

        this.listContainer = listContainer;

        this.recyclerView = recyclerView;

        this.footerLayout = footerLayout;

        this.bottomLayout = bottomLayout;
    }


    public abstract void setTitleText(String str);

    public abstract void setFlagOne(boolean z);

    public abstract void setFlagTwo(boolean z);

    // The map tab's names: the spot list, the map/list toggle and the list header text.
    public RecyclerView getVeldaNoList() {
        return recyclerView;
    }

    public ConstraintLayout getMapListToggle() {
        return bottomLayout;
    }

    /**
     * Forwards to setTitleText(); no state is kept here.
     */
    public void setListHeader(String listHeader) {
        setTitleText(listHeader);
    }

    /** Whether location is granted: without it the list gives way to the header and footer. */
    public void setShowLocation(boolean showLocation) {
        setFlagOne(showLocation);
    }

    public boolean getShowLocation() {
        return mFlagOne;
    }

    /** Whether the map is shown instead of the list (the layout's flag shows the list when set). */
    public void setShowMap(boolean showMap) {
        // Example: setShowMap(true) calls setFlagTwo(false), which clears the list flag, and
        // getShowMap() then returns !false, which is true.
        setFlagTwo(!showMap);
    }

    public boolean getShowMap() {
        return !mFlagTwo;
    }
}
