/*
 * Bundles a given SSID master result with the local settings and repository fixed at construction,
 * as a triple in that order.
 */
package app.update

import app.config2.AppSettings
import app.config2.ContentInfo2
import app.update.UpdateCoordinator.UpdateSsidMasterResult

class ContentUpdateTask(
    private val localContent: AppSettings,
    private val repository: ContentInfo2
) :
    (UpdateSsidMasterResult) -> Triple<AppSettings, ContentInfo2, UpdateSsidMasterResult> {
    override fun invoke(it: UpdateSsidMasterResult) = Triple(localContent, repository, it)
}
