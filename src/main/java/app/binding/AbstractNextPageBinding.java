/*
 * Base for screens that include the app bar layout and a next-page button. The 1 passed to the
 * base reserves one observed field, which a subclass uses for the included app bar binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractNextPageBinding extends ViewDataBinding {
	public final AppBarBinding appBarBinding;
	public final Button nextPageButton;
	public AbstractNextPageBinding(Object _bindingComponent, View _root,
        AppBarBinding appBarBinding, Button nextPageButton) {
		super(_bindingComponent, _root, 1);
		this.appBarBinding = appBarBinding;
		this.nextPageButton = nextPageButton;
	}
}
