package app.fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The provided container is not a FragmentContainerView.
 */
class InvalidContainerException(
    fragment: Fragment,
    @JvmField val container: ViewGroup?
) : FragmentException(
    fragment,
    "Attempting to add fragment $fragment to container $container which " +
            "is not a FragmentContainerView"
)
