/*
 * Holds a language and six consent flags, turning them into a tracking string map and two opt-in
 * checks.
 */
package app.tracker.data

data class NorleMexAttributeData(
    override val deviceLang: String?,
    override val news: Boolean,
    override val wifiColumn: Boolean,
    override val termJwauto: Boolean,
    override val privacyPolicy: Boolean,
    override val termsProvider: Boolean,
    override val privacyDocument: Boolean
) : UpdateChecker {
    /**
     * A null language becomes an empty string and each flag becomes "1" or "0"; the keys keep this
     * insertion order.
     */
    override fun toMap(): LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
        put("device_lang", deviceLang.orEmpty())
        put("news", if (news) "1" else "0")
        put("wifi_column", if (wifiColumn) "1" else "0")
        put("term_jwauto", if (termJwauto) "1" else "0")
        put("privacy_policy", if (privacyPolicy) "1" else "0")
        put("terms_provider", if (termsProvider) "1" else "0")
        put("privacy_document", if (privacyDocument) "1" else "0")
    }

    override val anyOptIn = { news || wifiColumn || termJwauto || privacyPolicy || termsProvider || privacyDocument }
    /**
     * Ignores news and wifiColumn, so a user who accepted only news gets false here but true for
     * anyOptIn.
     */
    override val termsOptIn = { termJwauto || privacyPolicy || termsProvider || privacyDocument }
}
