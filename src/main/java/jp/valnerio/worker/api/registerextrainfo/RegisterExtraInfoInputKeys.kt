/*
 * Names the input data keys that hold the two extra values to register.
 */
package jp.valnerio.worker.api.registerextrainfo

internal enum class RegisterExtraInfoInputKeys( val key: String) {
    EXTRA1("key.extra1"),
    EXTRA2("key.extra2")
}
