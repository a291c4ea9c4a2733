/*
 * Holds an enabled flag that is fixed to true and cannot change.
 */
package ad;

public final class BooleanFlag {
    public final Boolean enabled = true;
}
