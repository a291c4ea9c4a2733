/*
 * Base for list screens built from three included bindings (app bar, filter condition rows and
 * section index) around one RecyclerView. The count of 3 reserves one observed local field slot
 * for each.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {

    public final AppBarBinding appBar;
    public final RecyclerView recyclerView;
    public final SectionIndexBinding sectionIndex;
    public final AbstractTextRowsBinding filterCondition;

    public ListContentBinding(Object obj, View view, AppBarBinding appBarBinding,
                              RecyclerView recyclerView, SectionIndexBinding sectionIndexBinding,
                              AbstractTextRowsBinding ssidFilterCondition) {
        super(obj, view, 3);
        this.appBar = appBarBinding;
        this.recyclerView = recyclerView;
        this.sectionIndex = sectionIndexBinding;
        this.filterCondition = ssidFilterCondition;

    }
}
