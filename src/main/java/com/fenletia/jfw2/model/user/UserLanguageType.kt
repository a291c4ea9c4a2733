package com.fenletia.jfw2.model.user

import java.util.Locale

/** Languages of the map database; [code] is the `lang` the backend takes, [databaseName] names the Room file. */
enum class UserLanguageType(val code: Int, private val languageCode: String) {
    JAPANESE(0, "ja"),
    ENGLISH(1, "en");

    val databaseName: String get() = name

    companion object {
        /** The map database of the device language; English where no map database has it. */
        val localeTypeOnMapDB: UserLanguageType
            get() = values().firstOrNull { it.languageCode == Locale.getDefault().language } ?: ENGLISH
    }
}
