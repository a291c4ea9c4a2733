/*
 * Holds the attribute id arrays for the Pair and TextView styleables as static constants.
 */
package styles;

/**
 * Attribute id arrays for styleables.
 */
public final class ResourceIds {

    public static final int[] Pair = {
        0x7f0401f1, 0x7f04034b
    };

    public static final int[] TextView = {
        0x010101b3, 0x7f0401ff, 0x7f040200, 0x7f040201,
        0x7f04022e, 0x7f040237, 0x7f040238,
    };
}
