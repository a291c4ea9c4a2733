/*
 * Binding type for the location permission request fragment layout, exposing a title, an image,
 * two texts and an action button. The subclass wires clicks on three of those views to the
 * callbacks held in listener, which setListener replaces. inflate builds the layout with the
 * default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.top.wifi.WifiStatusCallbacks;

public abstract class AbstractPermissionBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIANT = 0;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Button actionButton;
    /**
     * The subclass reads this at click time, so a null value makes clicks do nothing rather than
     * fail.
     */
    @Nullable
    public WifiStatusCallbacks listener;

    public AbstractPermissionBinding(Object _bindingComponent, View _root, TextView titleText, SimpleDraweeView avatarImage, TextView subtitleText, TextView descriptionText, Button actionButton) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
    }

    /**
     * Implementations store the callbacks and schedule a rebind; the click wrappers stay the same.
     */
    public abstract void setListener(@Nullable WifiStatusCallbacks listener);

    public static AbstractPermissionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.fragment_top_request_location_permission, root, attachToRoot, null);
    }

    // The location permission dialog's names for its link text (slot 1) and its image.
    public TextView getLinkText() { return subtitleText; }
    public SimpleDraweeView getImageView() { return avatarImage; }
}
