/*
 * Holds a queue row's id (-1 when unstored), its content and its creation time.
 */
package pusher.store;

public final class QueueItem {
    public long id = -1;
    public String content;
    public long createdAt;
}
