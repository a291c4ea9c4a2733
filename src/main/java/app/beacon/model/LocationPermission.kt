package app.beacon.model

/** The location permission the app holds; level is what the SDK reports to its server. */
enum class LocationPermission(val level: Int) {
    NOT(0),
    USING_APP(1),
    ALWAYS(2)
}
