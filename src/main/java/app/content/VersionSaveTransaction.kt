/*
 * Writes the three version rows for one language inside a Realm transaction and reports the saved
 * values through the Single emitter. ContentVersionStore.saveVersions creates one per save and
 * runs it with executeTransaction. execute builds the app, content and profile rows, inserts or
 * updates them as one list, logs them, then emits a ContentVersion rebuilt from those same rows.
 */
package app.content

import app.config2.AppSettings
import logging.Logger
import com.fenletia.jfw2.realm.model.RealmVersion
import io.reactivex.SingleEmitter
import io.realm.Realm

class VersionSaveTransaction constructor(
        private val contentVersionResponse: AppSettings,
        private val store: ContentVersionStore,
        private val emitter: SingleEmitter<ContentVersion>,
        private val language: String) : Realm.Transaction {

    override fun execute(realm: Realm) {

        val appVersion = RealmVersion.build(
                RealmVersion.VersionType.APP_VERSION,
                contentVersionResponse.app.version,
                contentVersionResponse.app.isUpdate,
                language)

        val contentVersion = RealmVersion.build(
                RealmVersion.VersionType.CONTENT_VERSION,
                contentVersionResponse.content.version,
                contentVersionResponse.content.isUpdate,
                language)

        val profileVersion = RealmVersion.build(
                RealmVersion.VersionType.PROFILE_VERSION,
                contentVersionResponse.profile.version,
                contentVersionResponse.profile.isUpdate,
                language)

        val saveVersions: List<RealmVersion> = listOf(appVersion, contentVersion, profileVersion)

        // All three rows go in one call, so they are written within the same transaction.
        realm.insertOrUpdate(saveVersions)

        Logger.log("saved RealmVersions: $saveVersions")

        val appVer = ContentVersionStore.toVersionItem(appVersion)
        val contentVer = ContentVersionStore.toVersionItem(contentVersion)
        val profileVer = ContentVersionStore.toVersionItem(profileVersion)

        // ContentVersion takes app, profile, content in that order, which differs from the order
        // the rows were built.
        emitter.onSuccess(ContentVersion(appVer, profileVer, contentVer))
    }
}
