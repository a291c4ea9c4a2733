package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.annotations.PrimaryKey

/**
 * One stored version (app, content or profile), keyed by its VersionType name, with the update flag
 * and the language the content was fetched in.
 */
open class RealmVersion(
        @PrimaryKey open var versionType: String = "",
        open var version: String = "",
        open var isUpdate: Boolean = false,
        open var lang: String = ""
) : RealmObject() {

    enum class VersionType { APP_VERSION, CONTENT_VERSION, PROFILE_VERSION }

    companion object {
        fun build(versionType: VersionType, version: String, isUpdate: Boolean, lang: String): RealmVersion =
                RealmVersion(versionType.name, version, isUpdate, lang)

        fun findByVersionType(query: RealmQuery<RealmVersion>, versionType: VersionType): RealmVersion? =
                query.equalTo("versionType", versionType.name).findFirst()
    }

    override fun toString(): String = "RealmVersion($versionType, $version, $isUpdate, $lang)"
}
