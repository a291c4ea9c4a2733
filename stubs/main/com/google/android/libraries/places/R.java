// Stand-in for the Places SDK (com.google.android.libraries.places:places, not served on Maven Central): the ids of
// the search box's views, made unique when the class loads; only what the project calls.
package com.google.android.libraries.places;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int places_autocomplete_search_input = View.generateViewId();
        public static final int places_autocomplete_search_button = View.generateViewId();

        private id() {
        }
    }
}
