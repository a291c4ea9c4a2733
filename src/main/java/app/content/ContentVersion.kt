/*
 * Groups the app, profile and content versions as one AppSettings value; toString prints the label
 * ContentVersionImpl.
 */
package app.content

import app.config2.AppSettings
import app.config2.AppVersion

data class ContentVersion(override val app: AppVersion,
                     override val profile: AppVersion,
                     override val content: AppVersion)
    : AppSettings {

    override fun toString(): String =
        "ContentVersionImpl(app=$app, profile=$profile, content=$content)"
}
