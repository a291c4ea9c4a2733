package app.fragment.violation

import androidx.fragment.app.Fragment

/** A fragment is being reused in a way that is not allowed. */
class FragmentReuseException(
    fragment: Fragment,
    previousFragmentId: String
) : FragmentException(
    fragment,
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
