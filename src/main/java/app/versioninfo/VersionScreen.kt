/*
 * Lets callers show or hide a progress indicator and report an error.
 */
package app.versioninfo

interface VersionScreen {
    fun showProgress()
    fun hideProgress()
    fun showError()
}
