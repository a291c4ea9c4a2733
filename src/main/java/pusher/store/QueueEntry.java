/*
 * Holds a queue row's id, which stays -1 until stored, and its text content.
 */
package pusher.store;

public final class QueueEntry {
    public long id = -1;
    public String content;
}
