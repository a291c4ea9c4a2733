/*
 * Shared Boolean constants; NOT_SET and DEFAULT_VALUE are both the same false value.
 */
package ad;

public final class BooleanConstants {
    public static final Boolean FALSE_VALUE = false;
    public static final Boolean NOT_SET = FALSE_VALUE;
    public static final Boolean TRUE_VALUE = true;
    public static final Boolean DEFAULT_VALUE = NOT_SET;
}
