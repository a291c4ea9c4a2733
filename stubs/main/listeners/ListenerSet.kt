// Stand-in for the media player library's listener set (not in the tree): an event is handed to each listener
// through a change listener. Only what the project calls.
package listeners

interface ListenerSet {
    interface ChangeListener {
        fun invoke(it: Any?)
    }
}
