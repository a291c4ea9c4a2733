package com.fenletia.jfw2.util

import android.net.wifi.WifiManager

/** WifiManager's network-suggestion status codes with a readable description; OTHER for any code not listed. */
enum class NetworkSuggestionOperationResult(val code: Int, val description: String) {
    SUCCESS(WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS, "success"),
    ERROR_INTERNAL(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_INTERNAL, "internal error"),
    ERROR_APP_DISALLOWED(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED, "app disallowed by the user"),
    ERROR_ADD_DUPLICATE(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE, "suggestion already added"),
    ERROR_ADD_EXCEEDS_MAX_PER_APP(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_EXCEEDS_MAX_PER_APP, "too many suggestions"),
    ERROR_REMOVE_INVALID(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_REMOVE_INVALID, "suggestion to remove not found"),
    ERROR_ADD_NOT_ALLOWED(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_NOT_ALLOWED, "suggestion not allowed"),
    ERROR_ADD_INVALID(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_INVALID, "invalid suggestion"),
    OTHER(-1, "other");

    companion object {
        @JvmStatic
        fun typeOf(code: Int): NetworkSuggestionOperationResult = entries.firstOrNull { it.code == code && it != OTHER } ?: OTHER
    }
}
