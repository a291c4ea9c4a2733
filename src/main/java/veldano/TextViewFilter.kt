/*
 * Returns the view as a TextView, or null for any other view.
 */
package veldano

import android.view.View
import android.widget.TextView

val TextViewFilter = { view: View ->
    when (val e = view) {
        is TextView -> e
        else -> null
    }
}
