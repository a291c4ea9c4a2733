/*
 * Declares the views of a map pin cell (title, subtitle and detail texts, a close button, an image
 * and a container) and three variables: the pin's description, its index and a tab event listener.
 * Subclasses implement the setters so that each write schedules a rebind. inflate builds the
 * concrete binding from its cell layout through ViewDataBinding.inflateInternal with no binding
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jfw2.model.map.MapPinDescription;

import app.top.wifi.TabEventListener;

public abstract class MapPinBinding extends ViewDataBinding {
    public static final int mTagged = 0;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout container;
    public final TextView detailText;
    public final ImageButton closeButton;
    public final SimpleDraweeView pinImage;
    public MapPinDescription mPinDescription;
    public int mIndex;
    public TabEventListener mSelection;

    public MapPinBinding(Object _bindingComponent, View _root, TextView titleText,
            TextView subtitleText, ConstraintLayout container, TextView detailText,
            ImageButton closeButton, SimpleDraweeView pinImage) {
        // The 0 passed here means the binding registers no observable local fields.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.detailText = detailText;
        this.closeButton = closeButton;
        this.pinImage = pinImage;
    }

    public abstract void setPinDescription(MapPinDescription pinDescription);

    public abstract void setIndex(int index);

    public abstract void setSelection(TabEventListener selection);

    // Getters under the setters' names, so Kotlin callers write the variables through the setters.
    public MapPinDescription getPinDescription() { return mPinDescription; }
    /**
     * mIndex is a primitive int, so it reads 0 until setIndex is called.
     */
    public int getIndex() { return mIndex; }
    public TabEventListener getSelection() { return mSelection; }

    public static MapPinBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_map_ssid_cell, root, attachToRoot, null);
    }
}
