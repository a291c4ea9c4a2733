// Stand-in for the media player library's listener and metadata (not in the tree), under the names the merged
// OwnerBridge callback uses: a player reports changed metadata to its listeners. Only what the project calls.
package app.callbacks

interface Playback {
    interface Listener {
        fun onMediaMetadataChanged(metadata: AdStatus)
    }
}

/** The metadata of the playing media (no field of it is read here). */
class AdStatus
