/*
 * Base binding of the travel guide layout. It stores the root ConstraintLayout, a holder for the
 * included offline view and the WebView, and getContainer() returns the root again. inflate()
 * builds the layout through inflateInternal with no binding component.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OfflineWebBinding extends ViewDataBinding {
    public static final int NONE;
    public final ConstraintLayout rootLayout;
    public final ContainerHolder offlineBinding;
    public final WebView webView;

    static {
        NONE = 0;
    }

    public OfflineWebBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ContainerHolder offlineBinding, WebView webView) {
        // 0 observable local fields, since nothing in this layout changes with data.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.offlineBinding = offlineBinding;
        this.webView = webView;
    }

    /** The travel guide's name for the root it adds its ad block to. */
    public ConstraintLayout getContainer() {
        return rootLayout;
    }

    public static OfflineWebBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.fragment_travel_guide, root, attachToRoot, null);
    }
}
