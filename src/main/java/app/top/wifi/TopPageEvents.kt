/*
 * Callbacks for the top page's permission result, dismissal, suggestion toggle, settings and
 * reload actions, in addition to TabEventListener's.
 */
package app.top.wifi

interface TopPageEvents: TabEventListener {
    fun onPermissionGranted()
    fun onPermissionDenied()
    fun onDismissed()
    fun onSuggestionChanged(position: Int, enabled: Boolean)
    fun onOpenSettings()
    fun onReload()
}
