/*
 * Base for condition trees: subclasses evaluate, then combine boolean results using operator and
 * negated, storing the outcome in result.
 */
package ad;

import java.util.ArrayList;

public abstract class ConditionNode {

    public String operator = null;

    public Boolean negated = null;

    public Boolean result = null;

    public abstract Boolean evaluate();

    /**
     * Combines the results with "AND" or otherwise OR, then applies the negation.
     */
    public final Boolean combine(ArrayList list) {
        // An empty list yields false and skips negation, and one element passes through as is;
        // e.g. AND over [true,false] gives false, or true when negated.
        if (list.size() > 1) {
            result = operator.equals("AND") ? !list.contains(false) : list.contains(true);
        } else if (list.size() == 1) {
            result = (Boolean) list.get(0);
        } else {
            return result = false;
        }

        if (negated && result != null) {
            result = !result;
        }
        return result;
    }
}
