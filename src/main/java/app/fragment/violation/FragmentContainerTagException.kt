package app.fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment is being added to a container using the &lt;fragment&gt; XML tag.
 *
 * In other words, made active using a layout
 */
class FragmentContainerTagException(
    fragment: Fragment,
    @JvmField val container: ViewGroup?,
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to " +
            "container $container"
)
