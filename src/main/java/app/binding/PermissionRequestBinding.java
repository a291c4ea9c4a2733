/*
 * Declares the permission request screen's views (an included app bar, a photo view and a next
 * button). It also holds a nullable hasPermission flag that a subclass's setHasPermission() stores
 * and uses to pick the button text.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PermissionRequestBinding extends ViewDataBinding {
    public final AppBarBinding appBar;
    public final Button nextButton;
    public final SimpleDraweeView photoView;

    public Boolean mHasPermission;

    public PermissionRequestBinding(Object obj, View view, AppBarBinding appBarBinding,
                                    SimpleDraweeView photoView, Button button) {
        super(obj, view, 1);
        this.appBar = appBarBinding;
        this.photoView = photoView;
        this.nextButton = button;
    }
    public abstract void setHasPermission(Boolean bool);
}
