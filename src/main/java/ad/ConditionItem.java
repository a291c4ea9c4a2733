/*
 * Holds one mutable boxed condition value, which may also be null.
 */
package ad;

public final class ConditionItem {
    public Boolean value;
}
