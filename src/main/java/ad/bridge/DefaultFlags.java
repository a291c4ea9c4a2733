/*
 * Shared Boolean constants; the default flag is the very same object as off.
 */
package ad.bridge;

public final class DefaultFlags {
    public static final Boolean flagOff = Boolean.FALSE;
    public static final Boolean flagDefault = flagOff;
}
