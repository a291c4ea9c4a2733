// Stand-in for the analytics transport's event store (internal to the Firebase data transport, not in the tree):
// it keeps events in memory; a clean-up drops those older than the retention time and tells how many went.
package storage

class EventStore(private val retentionMillis: Long = 7L * 24 * 60 * 60 * 1000) {
    private val events = mutableListOf<Long>()

    fun add(timestampMillis: Long) = synchronized(events) { events.add(timestampMillis) }

    fun cleanUp(): Int = synchronized(events) {
        val oldest = System.currentTimeMillis() - retentionMillis
        val before = events.size
        events.removeAll { it < oldest }
        before - events.size
    }
}
