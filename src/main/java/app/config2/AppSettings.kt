/*
 * Holds one version entry each for the app, content and profile.
 */
package app.config2

interface AppSettings {
    val app: AppVersion
    val content: AppVersion
    val profile: AppVersion
}
