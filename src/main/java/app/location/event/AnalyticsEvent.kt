package app.location.event

/**
 * The screen an analytics event is sourced from; [eventName] is sent as its screenName.
 */
enum class AnalyticsEvent(val eventName: String) {
    ON_BOARDING("on_boarding"),
    LICENSE_EXPLANATION_NETWORK("license_explanation_network"),
    LICENSE_EXPLANATION_LOCATION("license_explanation_location"),
    LICENSE_EXPLANATION_BLUETOOTH("license_explanation_bluetooth"),
    SELECT_REGISTRATION_METHOD("select_registration_method"),
    USER_ATTRIBUTE_REGISTRATION("user_attribute_registration"),
    EMAIL_SENDING_CONFIRMATION("email_sending_confirmation"),
    EMAIL_RECEIVING_CONFIRMATION("email_receiving_confirmation"),
    REGISTRATION_COMPLETE("registration_complete"),
    HOW_TO_USE_VIDEO("how_to_use_video"),
    MENU_TOP("menu_top"),
    WIFI_SPOT_MAP("wifi_spot_map"),
    WIFI_SPOT_LIST("wifi_spot_list"),
    WIFI_SPOT_APP_OFF("wifi_spot_app_off"),
    WIFI_SPOT_OS_OFF("wifi_spot_os_off"),
    SUPPORTED_WIFI_SERVICES_FILTER("supported_wifi_services_filter"),
    NOTIFICATION("notification"),
    CONNECTION_HISTORY("connection_history"),
    CONTACTUS_TOP("contactus_top"),
    USAGE_GUIDE_TOP("usage_guide_top"),
    TERMS_OF_USE_TOP("terms_of_use_top"),
    VERSION_INFORMATION("version_information"),
    COPYRIGHT("copyright"),
}
