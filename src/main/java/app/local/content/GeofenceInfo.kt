package app.local.content

/** The SDK's geofence row; the model class is LocalGeofenceInfo. */
typealias GeofenceInfo = LocalGeofenceInfo
