package events

/**
 * Listener-set contracts: an event or change is handed each listener in turn.
 */
class ListenerList {
    interface ChangeListener {
        fun invoke(listener: Any?)
    }

    interface Event {
        fun invoke(listener: Any?)
    }
}
