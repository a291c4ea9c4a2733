/*
 * Marker interface with no methods; VideoAdPresenter stores its progress listener under this type
 * and casts it back to PlaybackListener.
 */
package ad.bridge;

public interface AdPlaceholder {
}
