package androidx.activity

/** The SDK's constants holder under the names some files use. */
typealias Constants = z_2
typealias ApiEndpoints = z_2
typealias APIURL = z_2
