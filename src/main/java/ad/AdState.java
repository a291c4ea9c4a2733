/*
 * Lifecycle states of an ad slot, from NONE through loading, display and expiry.
 */
package ad;

public enum AdState {
    NONE,
    LODING,
    DISPLAYABLE,
    ERROR,
    SCRIPT_ERROR,
    DISPLAYED,
    DISPLAING,
    EXPIRED;
}
