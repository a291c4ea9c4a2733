/*
 * Contract for requesting attribute updates and syncing the device locale.
 */
package app.norlemex

import appcore.Destroyable
import app.tracker.data.AttributeCategory

interface NorleMexHandler : Destroyable {
    fun registerListener(category: AttributeCategory)

    fun syncLocaleLanguage()
}
