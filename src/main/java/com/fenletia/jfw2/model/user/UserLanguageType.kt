package com.fenletia.jfw2.model.user

import java.util.Locale

/**
 * The languages the app serves: [code] is sent to the backend (registration, contents and map
 * database download), [languageCode] is the locale language, [databaseName] the map database
 * of that language.
 */
enum class UserLanguageType(val code: Int, val languageCode: String) {
    JAPANESE(1, "ja"),
    ENGLISH(2, "en");

    val databaseName: String get() = "map_$languageCode.db"

    companion object {
        /** The device's language; any language the app does not serve falls back to English. */
        val localeType: UserLanguageType
            get() = values().firstOrNull { it.languageCode == Locale.getDefault().language } ?: ENGLISH

        val localeTypeOnMapDB: UserLanguageType get() = localeType

        val localeTypeOnMapDBCode: String get() = localeTypeOnMapDB.databaseName

        val mapDownloadTypeCode: Int get() = localeTypeOnMapDB.code

        fun getLocaleLanguageCodes(): String = localeType.languageCode
    }
}
