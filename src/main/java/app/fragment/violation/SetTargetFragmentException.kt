package app.fragment.violation

import androidx.fragment.app.Fragment

/** A fragment is being given a target within an invalid context. */
class SetTargetFragmentException(
    fragment: Fragment,
    targetFragment: Fragment,
    requestCode: Int
) : FragmentTargetException(
    1,
    fragment,
    "Attempting to set target fragment $targetFragment with request code " +
            "$requestCode for fragment $fragment"
)
