package app.fragment.violation

import androidx.fragment.app.Fragment

/** Base class for all fragment violation policies. */
abstract class FragmentException(
    @JvmField val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
