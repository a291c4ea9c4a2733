/*
 * Listener subtype that adds nothing to AdListener; AdListenerAdapter implements it.
 */
package ad.bridge;

public interface AdEventListener extends AdListener {
}
