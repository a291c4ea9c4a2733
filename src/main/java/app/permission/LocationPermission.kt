package app.permission

/** The SDK's location permission level under the package PermissionChecker names. */
typealias LocationPermission = app.beacon.model.LocationPermission
