/*
 * Declares a list screen of an included app bar and a RecyclerView with one flag. A subclass's
 * setFlag() stores the flag, and getFlag() reads it back.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding extends ViewDataBinding  {

    public final AppBarBinding appBar;
    public final RecyclerView recyclerView;

    public boolean mFlag;

    public SimpleListBinding(Object obj, View view, AppBarBinding appBarBinding,
                             RecyclerView recyclerView) {
        super(obj, view, 1);
        this.appBar = appBarBinding;
        this.recyclerView = recyclerView;

    }


    public boolean getFlag() {
        return mFlag;
    }

    public abstract void setFlag(boolean z);
}
