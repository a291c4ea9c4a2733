// Stand-in for the Places SDK (com.google.android.libraries.places:places, not served on Maven Central): the search
// widget's listener; only what the project calls.
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
