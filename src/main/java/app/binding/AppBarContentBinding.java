/*
 * Base for screens made of an included app bar binding and one content view; the count of 1
 * reserves one observed local field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarContentBinding extends ViewDataBinding  {

    public final AppBarBinding appBar;
    public final View contentView;

    public AppBarContentBinding(Object obj, View view, AppBarBinding appBarBinding, View view2) {
        super(obj, view, 1);
        this.appBar = appBarBinding;
        this.contentView = view2;
    }
}
