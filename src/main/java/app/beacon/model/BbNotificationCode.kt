package app.beacon.model

/** What the SDK reports to the host app through its callback. */
enum class BbNotificationCode {
    BB_APIKEY_AUTHORIZED,
    BB_TERMS_AGREED,
    BB_TERMS_NOTAGREED,
    BB_ERROR_PERMISSION_DENIED,
    BB_ERROR_NETWORK,
    BB_ERROR_WORKER
}

/** The notification code under the name some SDK files use. */
typealias AdHost = BbNotificationCode
