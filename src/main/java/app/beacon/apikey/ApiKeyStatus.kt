package app.beacon.apikey

/** Whether the SDK's API key is authorized; code is the stored apikey_authorized value. */
enum class ApiKeyStatus(val code: Int) {
    AUTHORIZED(1),
    NOT_AUTHORIZED(0)
}
