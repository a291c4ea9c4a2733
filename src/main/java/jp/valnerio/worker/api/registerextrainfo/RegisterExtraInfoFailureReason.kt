/*
 * Lists the fixed codes RegisterExtraInfoWorker puts under its failure-reason output key.
 */
package jp.valnerio.worker.api.registerextrainfo

enum class RegisterExtraInfoFailureReason(val key: String) {
    NO_API_KEY("no_api_key"),
    NOT_AUTHORIZED("not_authorized"),
    NO_USER_ID("no_user_id"),
    EMPTY_EXTRA("empty_extra"),
    EMPTY_RESPONSE("empty_response"),
}
