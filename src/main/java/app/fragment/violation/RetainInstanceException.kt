package app.fragment.violation

import androidx.fragment.app.Fragment

/** A fragment's retain instance state is being read. */
class RetainInstanceException(fragment: Fragment) : FragmentTargetException(
    0,
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)
