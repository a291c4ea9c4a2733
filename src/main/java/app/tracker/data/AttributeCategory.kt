package app.tracker.data

/**
 * A push attribute category and its key on the push server.
 */
enum class AttributeCategory(val key: String) {
    NEWS("news"),
    WIFI_COLUMN("wifi_column"),
    TERM_JWAUTO("term_jwauto"),
    PRIVACY_POLICY("privacy_policy"),
    TERMS_PROVIDER("terms_provider"),
    PRIVACY_DOCUMENT("privacy_document")
}
