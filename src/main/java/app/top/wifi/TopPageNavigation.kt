/*
 * Navigation actions the top page can request: three destinations and back.
 */
package app.top.wifi

interface TopPageNavigation {
    fun goToSettings()

    fun goToFeedback()

    fun goToContactUs()

    fun goBack()
}
