/*
 * Holds one settings record, its id defaulting to 1, with key, user and migration-flag fields.
 */
package app.local.content

internal data class LocalBbSettings(
    val id: Int = 1,
    var apiKey: String = "",
    var agreementTimeStamp: Long = 0L,
    var userId: Long = 0L,
    var extra1: String = "",
    var extra2: String = "",
    var realmDataMigrated: Boolean = false
)
