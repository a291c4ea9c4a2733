/*
 * Holds the views of the location permission dialog and the values a subclass binds onto them. The
 * views are a title, four divider views, three included status rows, two further text views and a
 * location image; the values are a TopPageNavigation item and a flag. inflate() builds the dialog
 * layout and returns its binding. The getters at the end expose the rows and the icon under the
 * dialog's names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.TopPageNavigation;

public abstract class MainContentBinding extends ViewDataBinding {
    public static final int VIEW_ID;
    public final TextView titleText;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public final ConnectionStatusBinding firstStatus;
    public final ConnectionStatusBinding secondStatus;
    public final ConnectionStatusBinding thirdStatus;
    public final TextView rightDivider;
    public final TextView bottomDivider;
    public final ImageView locationImageButton;


    protected TopPageNavigation item;

    public boolean mFlag;

    static {
        VIEW_ID = 0;
    }


    public MainContentBinding(Object obj, View view, TextView textView, View view2, View view3,
                              View view4, View view5, ConnectionStatusBinding connectionStatusBinding,
                              ConnectionStatusBinding connectionStatusBinding2, ConnectionStatusBinding connectionStatusBinding3,
                              TextView rightDivider, TextView bottomDivider, ImageView locationImageButton) {
        // Reserves 3 observed local field slots, matching the three included status rows.
        super(obj, view, 3);
        this.titleText = textView;
        this.firstDivider = view2;
        this.secondDivider = view3;
        this.thirdDivider = view4;
        this.fourthDivider = view5;
        this.firstStatus = connectionStatusBinding;
        this.secondStatus = connectionStatusBinding2;
        this.thirdStatus = connectionStatusBinding3;
        this.rightDivider = rightDivider;
        this.bottomDivider = bottomDivider;
        this.locationImageButton = locationImageButton;

    }


    public abstract void setItem(TopPageNavigation topPageNavigation);


    public abstract void setFlag(boolean z);

    // The permission dialog's names: getters under the setters' names, so Kotlin callers write the
    // variables through the setters, and the rows in layout order (Wi-Fi, location, notification).
    public TopPageNavigation getItem() { return item; }
    public boolean getFlag() { return mFlag; }
    public ImageView getStatusIcon() { return locationImageButton; }
    /**
     * The rows are not in field order: Wi-Fi is secondStatus, location is firstStatus and
     * notification is thirdStatus.
     */
    public ConnectionStatusBinding getWifiStatusBinding() { return secondStatus; }
    public ConnectionStatusBinding getLocationStatusBinding() { return firstStatus; }
    public ConnectionStatusBinding getNotificationStatusBinding() { return thirdStatus; }

    /**
     * Inflates view_top_request_location_permission_dialog with no binding component and returns
     * its binding; attachToRoot decides whether the view joins root.
     */
    public static MainContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_top_request_location_permission_dialog, root, attachToRoot, null);
    }
}
