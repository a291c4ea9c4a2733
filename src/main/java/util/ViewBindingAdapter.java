package util;

import android.view.View;

/**
 * The app's visibility binding adapters: a view is shown when setVisible gets true and hidden
 * (gone) when setGone gets true.
 */
public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
