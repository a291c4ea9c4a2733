/*
 * Turns app analytics events into Firebase Analytics calls: each method builds a Bundle of string
 * parameters and logs it under a fixed event name. Methods that take an authorization event reuse
 * that event's own toBundle, while the others assemble app_id, app_name, fields of the event, the
 * agreement date read from the shared UserSettings object, and the content and map versions. A
 * version equal to "0.0.0" is left out of the bundle, and the agreement date is normally added
 * only when UserSettings.agreementDate is set. Every value is written with putString, so numbers
 * and booleans go through toString first.
 */
package com.fenletia.jfw2.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenletia.jfw2.model.UserSettings
import app.location.event.FirebaseAddingNetworkSuggestionEvent as AddingNetworkSuggestionEvent
import app.location.event.AnalyticsDispatcher
import app.location.event.AnalyticsEvent
import app.location.event.FirebaseAuthorizationEvent as AuthorizationEvent
import app.location.event.ConditionInsufficientEvent
import app.location.event.ForegroundServiceErrorEvent
import app.location.event.LocationEvent
import app.location.event.SupportMovieEvent
import app.location.event.WifiServiceDescriptionScreenEvent

/**
 * Implements AnalyticsDispatcher over one injected FirebaseAnalytics instance; it keeps no state
 * of its own, but every hand-built bundle reads UserSettings at the moment of the call.
 */
class FirebaseAnalyticsDispatcher(
    private val analytics: FirebaseAnalytics
) : AnalyticsDispatcher {

    override fun logStatusEvent(
        uuid: String,
        event: WifiServiceDescriptionScreenEvent,
        contentVersion: String,
        mapVersion: String?
    ) {
        val bundle = Bundle()
        bundle.putString("app_id", uuid)
        bundle.putString("app_name", APP_NAME)
        // The event's ssid is sent under the descriptionScreenName key.
        bundle.putString("descriptionScreenName", event.ssid)
        // The check is on agreementDate but the value written is agreementDateCompact, so the key
        // appears whenever agreementDate is non-null, whatever agreementDateCompact holds.
        if (UserSettings.agreementDate != null) {
            bundle.putString("agreement_date", UserSettings.agreementDateCompact)
        }
        if (contentVersion != "0.0.0") {
            bundle.putString("cont_ver", contentVersion)
        }
        // mapVersion is nullable and null is not "0.0.0", so a null map version still puts
        // map_ver, with a null value; for example contentVersion "1.2.0" with mapVersion null
        // gives cont_ver="1.2.0" plus a map_ver key holding null.
        if (mapVersion != "0.0.0") {
            bundle.putString("map_ver", mapVersion)
        }
        analytics.logEvent("jwa_description", bundle)
    }

    /**
     * Logs the event's own bundle unchanged; several methods below follow the same pattern and
     * differ only in the event name.
     */
    override fun sendAuthorizationEvent(event: AuthorizationEvent) {
        analytics.logEvent("jwa_appstart", event.toBundle())
    }

    override fun sendAuthorizationComplete(event: AuthorizationEvent) {
        analytics.logEvent("jwa_quit", event.toBundle())
    }

    override fun sendAuthorizationResult(event: AuthorizationEvent) {
        analytics.logEvent("disconnected", event.toBundle())
    }

    override fun sendAuthorizationFailure(event: AuthorizationEvent) {
        analytics.logEvent("auth_failure", event.toBundle())
    }

    override fun sendAuthorizationCancel(event: AuthorizationEvent) {
        // The when has no else branch, so firstConnect is a non-null Boolean here; true maps to
        // "1" and false to "0".
        val flag = when (UserSettings.firstConnect) {
            true -> "1"
            false -> "0"
        }
        // The flag is added on top of the event's own bundle, and the result is logged under
        // auth_success.
        val bundle = event.toBundle()
        bundle.putString("auth_success_unique", flag)
        analytics.logEvent("auth_success", bundle)
    }

    override fun sendAuthorizationRetry(event: AuthorizationEvent) {
        analytics.logEvent("jwa_unknown", event.toBundle())
    }

    /**
     * Optional fields (coordinates, errorCode, both versions) are left out when null, while
     * app_id, app_name, ssid and reregistration are always written.
     */
    override fun sendRegistMemberEvent(event: FirebaseRegistMemberEvent) {
        val bundle = Bundle()
        bundle.apply {
            putString("app_id", event.uuid)
            putString("app_name", APP_NAME)
            event.latitude?.let { putString("location_lat", it.toString()) }
            event.longitude?.let { putString("location_lng", it.toString()) }
            putString("ssid", event.ssid)
            event.errorCode?.let { putString("errorCode", it) }
            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            }
            // Both null and "0.0.0" skip cont_ver; for example contVer "0.0.0" adds nothing, while
            // contVer "2.1.0" adds cont_ver="2.1.0".
            when (val version = event.contVer) {
                null, "0.0.0" -> {
                }
                else -> putString("cont_ver", version)
            }
            // reregistration is always present and falls back to "0" when the event carries null.
            putString("reregistration", event.reregistration ?: "0")
            when (val version = event.mapVer) {
                null, "0.0.0" -> {
                }
                else -> putString("map_ver", version)
            }
        }

        analytics.logEvent("regist_member", bundle)
    }

    /**
     * Unlike most methods here it writes no app_name, and latitude and longitude are always
     * written through toString.
     */
    override fun sendNetworkEvent(event: LocationEvent) {
        val bundle = Bundle()
        bundle.apply {
            putString("app_id", event.uuid)
            putString("location_lat", event.latitude.toString())
            putString("location_lng", event.longitude.toString())
            // agreement_date is always put here, using "" when agreementDate is null, so the key
            // exists on every jwa_location event.
            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            } else {
                putString("agreement_date", "")
            }
            when (val version = event.contentVersion) {
                null, "0.0.0" -> {
                }
                else -> putString("cont_ver", version)
            }
            when (val version = event.mapVersion) {
                null, "0.0.0" -> {
                }
                else -> putString("map_ver", version)
            }
        }

        analytics.logEvent("jwa_location", bundle)
    }

    override fun logRecordEvent(
        uuid: String,
        event: SupportMovieEvent,
        contentVersion: String,
        mapVersion: String?
    ) {
        val bundle = Bundle()

        bundle.apply {
            putString("app_id", uuid)
            putString("app_name", APP_NAME)
            putString("ssid", event.ssid)
            // The action value comes from the event's actionType.recordRawText.
            putString("action", event.actionType.recordRawText)

            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            }

            when (contentVersion) {
                "0.0.0" -> {
                }
                else -> putString("cont_ver", contentVersion)
            }
            // Only "0.0.0" is skipped, so, as in logStatusEvent, a null mapVersion is put as
            // map_ver with a null value.
            when (mapVersion) {
                "0.0.0" -> {
                }
                else -> putString("map_ver", mapVersion)
            }
        }

        analytics.logEvent("jwa_support_movie", bundle)
    }

    /**
     * Both versions are nullable here and only "0.0.0" is skipped, so a null for either still adds
     * its key; no app_name is written, and the two flags go out as "true" or "false".
     */
    override fun logEvent(event: ForegroundServiceErrorEvent, contentVersion: String?, mapVersion: String?) {
        val bundle = Bundle()

        bundle.apply {
            putString("app_id", event.uuid)
            putString("isRestart", event.isRestart.toString())
            putString("isForeground", event.isForeground.toString())

            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            }

            when (contentVersion) {
                "0.0.0" -> {
                }
                else -> putString("cont_ver", contentVersion)
            }
            when (mapVersion) {
                "0.0.0" -> {
                }
                else -> putString("map_ver", mapVersion)
            }
        }

        analytics.logEvent("jwa_start_foreground_service_err", bundle)
    }

    override fun logSourcedEvent(
        uuid: String?,
        screenType: AnalyticsEvent,
        contentVersion: String,
        mapVersion: String?
    ) {
        val bundle = Bundle()

        bundle.apply {
            // uuid may be null, in which case app_id is left out; screenName carries
            // screenType.eventName.
            uuid?.let { putString("app_id", it) }
            putString("app_name", APP_NAME)
            putString("screenName", screenType.eventName)

            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            }

            when (contentVersion) {
                "0.0.0" -> {
                }
                else -> putString("cont_ver", contentVersion)
            }
            when (mapVersion) {
                "0.0.0" -> {
                }
                else -> putString("map_ver", mapVersion)
            }
        }

        analytics.logEvent("jwa_screen", bundle)
    }

    override fun sendAddingNetworkSuggestionEvent(
        uuid: String,
        event: AddingNetworkSuggestionEvent,
        contentVersion: String,
        mapVersion: String?
    ) {
        // Events whose isDivided is false return here, so jwa_adding_network_suggestion is only
        // logged for events with isDivided true.
        if (!event.isDivided) return

        val bundle = Bundle()

        bundle.apply {
            putString("app_id", uuid)
            putString("app_name", APP_NAME)

            putString("dividedNetworkSuggestionNumber", event.dividedNumber.toString())
            putString("actualMaxNumberOfNetworkSuggestionPerApp", event.actualMaxNumberOfNetworkSuggestionPerApp.toString())
            putString("isDividedByMaxOfNetworkSuggestionPerApp", event.isDividedByMaxOfNetworkSuggestionPerApp.toString())

            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            }

            when (contentVersion) {
                "0.0.0" -> {
                }
                else -> putString("cont_ver", contentVersion)
            }
            when (mapVersion) {
                "0.0.0" -> {
                }
                else -> putString("map_ver", mapVersion)
            }
        }

        analytics.logEvent("jwa_adding_network_suggestion", bundle)
    }

    override fun sendHelpdeskEvent(event: AuthorizationEvent) {
        analytics.logEvent("jwa_helpdesk", event.toBundle())
    }

    override fun sendContentVersionEvent(
        uuid: String,
        event: ConditionInsufficientEvent,
        contentVersion: String,
        mapVersion: String?
    ) {
        val bundle = Bundle().apply {
            putString("app_id", uuid)
            putString("app_name", APP_NAME)
            // conditionInsufficientPattern is omitted when the event has no label.
            if (event.label != null) {
                putString("conditionInsufficientPattern", event.label)
            }
            if (UserSettings.agreementDate != null) {
                putString("agreement_date", UserSettings.agreementDateCompact)
            }

            when (contentVersion) {
                "0.0.0" -> {
                }
                else -> putString("cont_ver", contentVersion)
            }

            when (mapVersion) {
                "0.0.0" -> {
                }
                else -> putString("map_ver", mapVersion)
            }
        }

        analytics.logEvent("jwa_condition_insufficient", bundle)
    }

    companion object {
        /**
         * Fixed app_name value added by most hand-built bundles; sendNetworkEvent and the
         * foreground-service logEvent do not add it.
         */
        private const val APP_NAME = "JFW2"
    }

}
