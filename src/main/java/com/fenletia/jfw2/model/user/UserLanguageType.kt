package com.fenletia.jfw2.model.user

import java.util.Locale

/**
 * The languages the app serves: [code] is the `lang` sent to the backend (contents and map database download),
 * [languageCode] the locale language, [databaseName] names the map database of that language.
 */
enum class UserLanguageType(val code: Int, val languageCode: String) {
    JAPANESE(0, "ja"),
    ENGLISH(1, "en");

    val databaseName: String get() = name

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
