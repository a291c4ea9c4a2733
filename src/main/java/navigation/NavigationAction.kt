package navigation

import app.flux.FluxAction
import authorization.Session

/**
 * Actions about the authorization session; the SharedStore keeps the loaded session.
 */
sealed class NavigationAction : FluxAction {

    /** The session was loaded, or null when there is none. */
    class NavigationLoaded(val items: Session?) : NavigationAction()
}
