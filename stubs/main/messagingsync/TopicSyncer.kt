// Stand-in for Firebase Cloud Messaging's topic-subscription syncer (internal to firebase-messaging, which needs
// Google's servers): it keeps the pending subscribe/unsubscribe operations and, as there is no messaging server
// here, a sync completes each one at once. Only what the project calls.
package messagingsync

class TopicSyncer {
    class Store {
        private val operations = ArrayDeque<String>()

        fun add(operation: String) = synchronized(this) { operations.addLast(operation) }

        fun pendingOperation(): String? = synchronized(this) { operations.firstOrNull() }

        fun complete(): String? = synchronized(this) { operations.removeFirstOrNull() }
    }

    val store = Store()

    @Volatile
    var syncRunning = false

    fun sync(delayMillis: Long) {
        syncRunning = true
        try {
            while (store.complete() != null) { }
        } finally {
            syncRunning = false
        }
    }
}
