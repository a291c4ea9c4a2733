/*
 * Holds the views of a map pin details item and the two variables a generated subclass binds into
 * them: the pin description and the listener for the bottom actions. The getters read the
 * protected fields that back the two abstract setters, and one more getter returns the pin icon
 * under a second name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jfw2.model.map.MapPinDescription;
import mappindetails.PinActionListener;

public abstract class MapPinBindingBase extends ViewDataBinding {
    /**
     * Set once to 0 in the static initializer below.
     */
    public static final int NO_ID;
    protected MapPinDescription pinDescription;
    protected PinActionListener bottomItem;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoContainer;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView hoursText;
    @NonNull
    public final android.widget.ImageView pinIcon;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView pinTitle;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView photoView;

    static {
        NO_ID = 0;
    }

    /**
     * The constructor only stores the views; its parameter order differs from the field
     * declaration order, so callers must follow the parameter list.
     */
    public MapPinBindingBase(Object _bindingComponent, View _root, android.widget.ImageView pinIcon, android.widget.TextView pinTitle, androidx.constraintlayout.widget.ConstraintLayout infoContainer, androidx.constraintlayout.widget.ConstraintLayout actionContainer, View divider, android.widget.TextView nameText, android.widget.TextView addressText, View separator, android.widget.TextView hoursText, android.widget.TextView priceText, com.facebook.drawee.view.SimpleDraweeView photoView
        ) {
        // Zero observed-field slots: nothing this binding holds is tracked for changes, so a
        // subclass gets no onFieldChange() events from it.
        super(_bindingComponent, _root, 0);
        this.pinIcon = pinIcon;
        this.pinTitle = pinTitle;
        this.infoContainer = infoContainer;
        this.actionContainer = actionContainer;
        this.divider = divider;
        this.nameText = nameText;
        this.addressText = addressText;
        this.separator = separator;
        this.hoursText = hoursText;
        this.priceText = priceText;
        this.photoView = photoView;
    }

    /**
     * Both setters accept null, so a subclass must handle a missing pin description or listener
     * when binding.
     */
    public abstract void setPinDescription(@Nullable com.fenletia.jfw2.model.map.MapPinDescription pinDescription);
    public abstract void setBottomItem(@Nullable PinActionListener bottomItem);


    // Getters under the setters' names, so Kotlin callers write the variables through the setters.
    public MapPinDescription getPinDescription() { return pinDescription; }
    public PinActionListener getBottomItem() { return bottomItem; }

    /** The pin details list's name for the category icon. */
    public android.widget.ImageView getCategoryIconView() { return pinIcon; }
}
