/*
 * A Filter for search suggestions. performFiltering runs the query on the Filter's worker thread,
 * and publishResults hands the resulting Cursor to the wrapped SuggestionsAdapter on the UI
 * thread. Queries run only while the search view and its window are visible. A query that throws a
 * RuntimeException is logged and gives an empty result.
 */
package u0;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class b_2 extends Filter {

    public interface a_2 {}

    public final a_2 a;

    public b_2(a_2 client) {
        this.a = client;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // The suggestion text for the chosen row comes from the adapter, given the row's Cursor.
        return ((SuggestionsAdapter) a).c((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) a;
        // A null constraint is queried as the empty string.
        String query = constraint == null ? "" : constraint.toString();
        View searchView = adapter.k;
        Cursor cursor = null;
        // only query while the search view is shown
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.g(adapter.l, query);
                if (cursor != null) {
                    // run the query here, on the filter thread
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        // With no cursor, because the view was hidden, the query threw, or it returned null, the
        // result is count 0 with null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((u0.a_2) a).c;
        // A null result leaves the adapter's current cursor in place, and a cursor identical to
        // the current one is not passed in again.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) a).b((Cursor) results.values);
        }
    }
}
