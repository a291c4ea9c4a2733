package app.fragment.violation

import androidx.fragment.app.Fragment

/**
 * A fragment's user visible hint is being set.
 */
class UserVisibleHintException(
    fragment: Fragment,
    isVisibleToUser: Boolean
) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
)
