/*
 * Checked exception that carries the AdErrorReason for a failed ad operation.
 */
package ad;

public final class AdException extends Exception {
    public final AdErrorReason error;

    public AdException(AdErrorReason error) {
        this.error = error;
    }
}
