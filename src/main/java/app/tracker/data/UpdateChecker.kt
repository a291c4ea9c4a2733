package app.tracker.data

/**
 * The push attributes of this device as last known: its language and one flag per category (true while the category
 * has something unread or unagreed).
 */
interface UpdateChecker {
    val deviceLang: String?
    val news: Boolean
    val wifiColumn: Boolean
    val termJwauto: Boolean
    val privacyPolicy: Boolean
    val termsProvider: Boolean
    val privacyDocument: Boolean
    val anyOptIn: () -> Boolean
    val termsOptIn: () -> Boolean

    /** The attributes as the push server keeps them: key to value. */
    fun toMap(): Map<String, String>
}
