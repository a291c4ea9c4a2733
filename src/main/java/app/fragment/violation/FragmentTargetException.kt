package app.fragment.violation

import androidx.fragment.app.Fragment

/**
 * Base class for fragment violations raised by target fragment and retain instance calls.
 *
 * @param violation kind of call being flagged: 0 for retain instance, 1 for target fragment
 */
abstract class FragmentTargetException(
    violation: Int,
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
