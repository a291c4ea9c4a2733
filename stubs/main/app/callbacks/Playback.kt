// Stand-in for the media player library's listeners, state and metadata (not in the tree), under the names the
// merged OwnerBridge and TaskDispatcher callbacks use: a player reports changed metadata and loading to its listeners. Only what the project calls.
package app.callbacks

interface Playback {
    interface Listener {
        fun onMediaMetadataChanged(metadata: AdStatus)
    }
}

/** The metadata of the playing media (no field of it is read here). */
class AdStatus

interface ActivityObserver {
    interface Listener {
        fun onLoadingChanged(isLoading: Boolean)

        fun onIsLoadingChanged(isLoading: Boolean)
    }
}

/** The player's state as its listeners read it. */
class SsidObserver(val isLoading: Boolean)
