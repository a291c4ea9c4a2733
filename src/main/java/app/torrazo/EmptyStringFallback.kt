package app.torrazo

import checksum.ChecksumUtils
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity

/**
 * Only an exactly empty string falls back; non-empty input, including whitespace, is returned
 * unchanged.
 */
class EmptyStringFallback(private val activity: UserMailAddressRegistrationActivity) : (String) -> String {
    // An empty value is replaced by "A" combined with the activity's request id
    override fun invoke(it: String): String = it.takeIf { it.isNotEmpty() } ?: ChecksumUtils.checksum("A", activity.requestId)
}
