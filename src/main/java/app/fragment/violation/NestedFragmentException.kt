package app.fragment.violation

import androidx.fragment.app.Fragment

/**
 * A fragment has been added directly to its parent fragment's view without using
 * the child fragment manager.
 */
class NestedFragmentException(
    fragment: Fragment,
    parentFragment: Fragment?,
    containerId: Int
) : FragmentException(
    fragment,
    "Attempting to nest fragment $fragment within the view of parent " +
            "fragment $parentFragment via container with ID $containerId without " +
            "using parent's childFragmentManager"
)
