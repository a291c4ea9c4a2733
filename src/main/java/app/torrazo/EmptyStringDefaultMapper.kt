/*
 * Passes a non-empty hash through unchanged and replaces an empty one with a checksum of "A" and
 * the activity's device ID.
 */
package app.torrazo

import checksum.ChecksumUtils
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity

class EmptyStringDefaultMapper(private val activity: UserTermsWebViewActivity) : (String) -> String {

    override fun invoke(md5: String): String {
        return md5.ifEmpty {
            ChecksumUtils.checksum("A", activity.deviceId)
        }
    }
}
