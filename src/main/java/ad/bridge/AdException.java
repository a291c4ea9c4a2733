/*
 * Checked exception that carries the AdErrorType describing a failure.
 */
package ad.bridge;

public final class AdException extends Exception {
    public final AdErrorType error;

    public AdException(final AdErrorType error) {
        this.error = error;
    }
}
