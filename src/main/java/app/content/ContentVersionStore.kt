/*
 * Persists the app, profile and content versions in Realm and reads them back, opening a fresh
 * Realm from the provider on each call and closing it through use. Saving hands the work to a
 * VersionSaveTransaction that writes the rows and emits the result. Observing and reading both
 * take the content row through findContentVersionToUpdate, which hides it unless several
 * conditions hold. One condition compares the installed app version name with the version kept in
 * UserSettings, each split by parseVersion into numbers and a suffix.
 */
package app.content

import android.content.Context
import app.support.appVersionName
import app.usergroup.UserGroupMapper
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import com.fenletia.jfw2.realm.model.RealmVersion
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import option.Option
import option.toOptional
import java.util.regex.Pattern

class ContentVersionStore(
    private val context: Context,
    private val realmProvider: RealmProvider) : ContentStore {

    /**
     * All three records must exist (the content one only when an update is allowed); if any is
     * missing, the optional is empty rather than partly filled.
     */
    override fun observeVersions() : Single<Option<ContentVersion>> = Single.fromCallable {
        // Everything built from the rows is finished before the block ends, because the Realm is
        // closed when use returns.
        realmProvider.open().use { realm ->
            val app = RealmVersion.findByVersionType(realm.where(RealmVersion::class.java), RealmVersion.VersionType.APP_VERSION)
            // Null both when the row is missing and when the update checks reject it, so either
            // case makes the optional empty.
            val content = findContentVersionToUpdate(realm)
            val profile = RealmVersion.findByVersionType(realm.where(RealmVersion::class.java), RealmVersion.VersionType.PROFILE_VERSION)
            (if (app != null && content != null && profile != null)
                ContentVersion(toVersionItem(app), toVersionItem(profile), toVersionItem(content)) else null).toOptional()
        }
    }

    override fun saveVersions(contentVersion: ContentVersion,
                              language: String): Single<ContentVersion> {

        // The transaction calls onSuccess itself; this block only opens the Realm, runs the
        // transaction and closes the Realm afterwards.
        return Single.create { emitter ->
            realmProvider.open().use { it.executeTransaction(VersionSaveTransaction(contentVersion, this, emitter, language)) }
        }
    }

    override fun clearVersions(): Completable = Completable.fromAction {
        // Removes every RealmVersion row, of all types and languages, in one transaction.
        realmProvider.open().use { it.executeTransaction { realm -> realm.delete(RealmVersion::class.java) } }
    }

    /** A missing version row reads as "0.0.0" without an update. */
    override fun readVersions(): Single<ContentVersion> = Single.fromCallable {
        realmProvider.open().use { realm ->
            fun item(version: RealmVersion?) = version?.let { toVersionItem(it) } ?: ContentVersionItem("0.0.0", false)
            ContentVersion(
                item(RealmVersion.findByVersionType(realm.where(RealmVersion::class.java), RealmVersion.VersionType.APP_VERSION)),
                item(RealmVersion.findByVersionType(realm.where(RealmVersion::class.java), RealmVersion.VersionType.PROFILE_VERSION)),
                item(findContentVersionToUpdate(realm)))
        }
    }

    /**
     * Returns the stored content row only when all four checks pass, otherwise null. Example: app
     * name "1.2" and stored "1.2.0" both parse to the numbers 1 and 2 with an empty suffix once
     * trailing zeros are trimmed, so the version check compares them as equal parts.
     */
    fun findContentVersionToUpdate(realm: Realm): RealmVersion? {

        /// Current Versions...

        val versionQ =
            realm.where(RealmVersion::class.java)

        val contentVersion = RealmVersion
            .findByVersionType(
                versionQ,
                RealmVersion.VersionType.CONTENT_VERSION)

        // emptyContent is true when no RealmVersion row of any type carries this language code.
        val lang = UserLanguageType.localeType.languageCode

        /// Not using content for current language

        val emptyContent =
            realm.where(RealmVersion::class.java)
                .equalTo("lang", lang)
                .findAll().isEmpty()

        /// Number of stored legitimate DNS addresses

        val firstLoad =
            realm.where(RealmLegitimateDnsIpAddress::class.java)
                .findAll().size

        // Version name of the installed app, read from the context.
        val storedDevVersion =
            parseVersion(context.appVersionName)

        // Parsed the same way as the installed name, so numbers and suffixes line up for
        // comparison.
        val storedContentVersion =
            parseVersion(UserSettings.currentAppVersion)

        /// If the app version is newer than the stored
        /// version, the content should not be updated.

        val numberCompare = UserGroupMapper
            .mapVersionCompare(storedDevVersion.first, storedContentVersion.first)

        // Numeric parts decide first; the suffix is compared only when they are equal, and a
        // positive result from either comparison blocks the content row.
        val hasDiffDevContent = if (numberCompare != 0) {
            numberCompare > 0
        } else {
            UserGroupMapper.compareSuffix(storedDevVersion.second, storedContentVersion.second) > 0
        }

        /// Update when DNS addresses are stored, the provider flag is off,
        /// content exists for the language and the app version is not newer.

        return if (firstLoad > 0 && !realmProvider.locked
                   && !emptyContent && !hasDiffDevContent) {

            contentVersion
        }
        else{

            null
        }
    }

    /// Splits a version text into its numbers (trailing zeros removed)
    /// and the text starting at the first non-digit character.

    private fun parseVersion(text: String?): Pair<List<Int>, String> {

        // Example: "2.10.0-beta.1" splits into "2", "10", "0-beta" and "1"; "2" and "10" are whole
        // numbers, "0" is taken from the front of "0-beta", and the suffix becomes "-beta.1".
        val numbers = ArrayList<Int>()
        val trimmedNumbers = ArrayList<Int>()
        var suffix = ""

        // When the text is null or hasText rejects it, the result is an empty list with an empty
        // suffix.
        if (text != null && UserGroupMapper.hasText(text)) {

            // Whitespace is removed before splitting on dots, so "1. 2" reads as "1.2".
            val parts = Pattern.compile("\\.")
                .split(text.replace(Regex("\\s"), ""))

            var inSuffix = false
            var builder: StringBuilder? = null

            for (part in parts) {
                // Once the suffix has started, every later part is appended with its dot restored,
                // even when it is all digits.
                if (inSuffix) {
                    builder!!.append(".")
                    builder.append(part)
                } else if (part.isNotEmpty() && part.all { Character.isDigit(it) }) {
                    // Only a non-empty, all-digit part reaches here; an empty part from ".." goes
                    // to the else branch and, having no characters, adds nothing.
                    numbers.add(UserGroupMapper.parseNumber(part))
                } else {
                    for (index in part.indices) {
                        if (!Character.isDigit(part[index])) {
                            builder = StringBuilder()
                            // Leading digits before the first non-digit, as in "3rc", are still
                            // parsed into numbers, and "rc" starts the suffix.
                            if (index > 0) {
                                numbers.add(UserGroupMapper.parseNumber(part.substring(0, index)))
                                builder.append(part.substring(index))
                            } else {
                                builder.append(part)
                            }
                            inSuffix = true
                            break
                        }
                    }
                }
            }

            trimmedNumbers.addAll(numbers)

            // Only zeros at the end are dropped: 1, 0, 2, 0, 0 becomes 1, 0, 2, so "1.2" and
            // "1.2.0" yield the same list.
            while (trimmedNumbers.isNotEmpty()
                   && trimmedNumbers.lastIndexOf(0) == trimmedNumbers.size - 1) {
                trimmedNumbers.removeAt(trimmedNumbers.lastIndexOf(0))
            }

            // builder stays null when no part held a non-digit, leaving the suffix empty.
            if (builder != null) {
                suffix = builder.toString()
            }
        }

        return Pair(trimmedNumbers, suffix)
    }

    companion object {

        /**
         * Builds a ContentVersionItem from the row's version text and update flag;
         * VersionSaveTransaction uses it too.
         */
        fun toVersionItem(version: RealmVersion): ContentVersionItem {
            return ContentVersionItem(version.version, version.isUpdate)
        }
    }
}
