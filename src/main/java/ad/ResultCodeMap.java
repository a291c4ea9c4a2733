/*
 * Int table sized to the length of ValueKind.values(3). Entries 1 and 2 hold 1 and 2, and every
 * other entry stays 0.
 */
package ad;

import types.ValueKind;

public final class ResultCodeMap {
    public static final int[] switchMap = new int[ValueKind.values(3).length];

    static {
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError error4) {
        }
    }
}
