package app.fragment.violation

import androidx.fragment.app.Fragment

/** A fragment is getting its target request code from an invalid context. */
class TargetRequestCodeException(fragment: Fragment) : FragmentTargetException(
    1,
    fragment,
    "Attempting to get target request code from fragment $fragment"
)
