/*
 * One version text with its update flag, exposed as AppVersion; the flag stays private and is read
 * through isUpdate.
 */
package app.content

import app.config2.AppVersion

data class ContentVersionItem(
    override val version: String,
    private val update: Boolean) : AppVersion {

    override val isUpdate: Boolean
        get() = update

    override fun toString(): String =
        "ContentVersionItemImpl(version=$version, isUpdate=$update)"
}
