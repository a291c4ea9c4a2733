/*
 * Base binding of the history list cell. It keeps the thumbnail and two text views, holds the
 * bound entry in mItem for getItem(), and inflate() builds the cell layout through
 * DataBindingUtil. HistoryItemBindingImpl supplies setItem() and the binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jfw2.ui.menu.history.HistoryItem;
import com.fenletia.jw2.R;

public abstract class HistoryItemBinding extends ViewDataBinding {
    public static final int NONE;
    public HistoryItem mItem;
    public final SimpleDraweeView thumbnailImage;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        NONE = 0;
    }

    public HistoryItemBinding(Object _bindingComponent, View _root, SimpleDraweeView thumbnailImage, TextView titleText, TextView subtitleText) {
        // 0 observable local fields: the entry is pushed in through setItem(), not observed.
        super(_bindingComponent, _root, 0);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Sets the item to use in data binding expressions in this instance of HistoryItemBinding.
     * @param item the history entry to show
     */
    public abstract void setItem(HistoryItem item);

    public HistoryItem getItem() {
        return mItem;
    }

    /**
     * The binding type returned is whatever DataBindingUtil creates for that layout; attachToRoot
     * decides whether the cell is added to root.
     */
    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_menu_connection_history_cell, root, attachToRoot);
    }
}
