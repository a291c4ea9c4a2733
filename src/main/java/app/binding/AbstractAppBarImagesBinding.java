/*
 * Holds typed references to the views of a screen with an included app bar, four images, a title,
 * two labels and a button. A concrete subclass looks the views up and hands them to the
 * constructor, and callers then reach each view through these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AbstractAppBarImagesBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding appBarBinding;
    @NonNull
    public final SimpleDraweeView imageOne;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button button;
    @NonNull
    public final SimpleDraweeView imageTwo;
    @NonNull
    public final SimpleDraweeView imageThree;
    @NonNull
    public final SimpleDraweeView imageFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;

    public AbstractAppBarImagesBinding(Object _bindingComponent, View _root, AppBarBinding appBarBinding, SimpleDraweeView imageOne, TextView titleText, Button button, SimpleDraweeView imageTwo, SimpleDraweeView imageThree, SimpleDraweeView imageFour, TextView labelOne, TextView labelTwo) {
        // One local field is reserved, because the included app bar binding is the one child whose
        // changes this binding tracks.
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.imageOne = imageOne;
        this.titleText = titleText;
        this.button = button;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
