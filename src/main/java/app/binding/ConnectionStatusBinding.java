/*
 * Declares the views of one permission status row: four icons, a title and a status text. It also
 * holds the PermissionDialogCelItem that a subclass's setStatus() stores in data and renders onto
 * those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.permission.dialog.PermissionDialogCelItem;

public abstract class ConnectionStatusBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final TextView titleText;
    protected final TextView status;

    /**
     * The field is public and written by the subclass's setStatus(). Assigning it directly sets no
     * dirty bit and requests no rebind, so the views stay as they were.
     */
    public PermissionDialogCelItem data;

    public ConnectionStatusBinding(Object obj, View view, ConstraintLayout constraintLayout,
                                   ImageView iconOne, ImageView iconTwo, ImageView iconThree,
                                   ImageView iconFour, TextView title, TextView status) {
        super(obj, view, 0);
        this.layout = constraintLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.titleText = title;
        this.status = status;


    }


    public abstract void setStatus(PermissionDialogCelItem permissionStatuses);

    /** Read side of setStatus, so Kotlin callers write status through the setter. */
    public PermissionDialogCelItem getStatus() {
        return data;
    }

    /** The permission dialog's name for the row's permission icon. */
    public ImageView getPermissionImageView() {
        return iconFour;
    }
}
