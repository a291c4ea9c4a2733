/*
 * Base binding for the support movie dialog: final view fields are set once by the constructor,
 * the protected expanded flag is written through setExpanded and read back by getExpanded, and a
 * static inflate builds the binding for the dialog layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMovieDialogBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView closeText;
    public final android.widget.TextView descriptionText;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView infoText;
    public final android.widget.Button movieButton;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView titleText;
    // variables
    protected boolean expanded;
    public static final int NONE = 0x0;

    public AbstractMovieDialogBinding(Object _bindingComponent, View _root, android.widget.TextView closeText, android.widget.TextView descriptionText, android.widget.ImageView imageView, android.widget.TextView infoText, android.widget.Button movieButton, android.widget.ProgressBar progressBar, android.widget.TextView titleText) {
        // No local fields are observed; the only variable is the plain expanded flag.
        super(_bindingComponent, _root, 0);
        this.closeText = closeText;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.infoText = infoText;
        this.movieButton = movieButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
    /**
     * Implementations must store the value into expanded, or getExpanded will not return it; the
     * field is false until the first call.
     */
    public abstract void setExpanded(boolean expanded);

    public static AbstractMovieDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_support_movie_dialog, root, attachToRoot, null);
    }

    /** Read side of setExpanded, so Kotlin callers write expanded through the setter. */
    public boolean getExpanded() {
        return expanded;
    }
}
