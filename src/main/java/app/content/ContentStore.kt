/*
 * Contract for the stored app, profile and content versions: observe, save under a language, clear
 * all, and read with defaults.
 */
package app.content

import io.reactivex.Completable
import io.reactivex.Single
import option.Option

interface ContentStore {

    fun observeVersions() : Single<Option<ContentVersion>>

    fun saveVersions(contentVersion: ContentVersion, language: String) : Single<ContentVersion>

    fun clearVersions(): Completable

    fun readVersions() : Single<ContentVersion>
}
