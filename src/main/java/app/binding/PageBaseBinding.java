/*
 * Base binding of a paged guide layout. It keeps the included app bar binding, a drawee image
 * view, two text views and the next-page button, all filled in by PageBindingImpl from its slot
 * array.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PageBaseBinding extends ViewDataBinding {
    public final AppBarBinding appBarBinding;
    public final SimpleDraweeView imageView;
    public final TextView titleText;
    public final Button nextPageButton;
    public final TextView descriptionText;
    public PageBaseBinding(Object _bindingComponent, View _root, AppBarBinding appBarBinding, SimpleDraweeView imageView, TextView titleText, Button nextPageButton, TextView descriptionText) {
        // 1 observable local field, handled as id 0 in PageBindingImpl's onFieldChange.
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.imageView = imageView;
        this.titleText = titleText;
        this.nextPageButton = nextPageButton;
        this.descriptionText = descriptionText;
    }
}
