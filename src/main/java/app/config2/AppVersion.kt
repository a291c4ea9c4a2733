/*
 * Holds a version string plus an isUpdate flag, read for app and content.
 */
package app.config2

interface AppVersion {
    val version: String
    val isUpdate: Boolean
}
