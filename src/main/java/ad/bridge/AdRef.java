/*
 * Mutable holder for an AdInstance, left null by both constructors.
 */
package ad.bridge;

public final class AdRef {
    public AdInstance adInstance;

    public AdRef() {
    }

    public AdRef(int i) {
        adInstance = null;
    }
}
