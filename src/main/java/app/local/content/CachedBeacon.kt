package app.local.content

/** The SDK's detected-beacon cache row; the model class is LocalCachedBeacon. */
typealias CachedBeacon = LocalCachedBeacon
