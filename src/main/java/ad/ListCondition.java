/*
 * Evaluates a flat list of condition items by gathering their values in list order and combining
 * them with the inherited operator and negation.
 */
package ad;

import java.util.ArrayList;

/**
 * List结构条件
 */
public final class ListCondition extends ConditionNode {
    public final ArrayList<ConditionItem> conditions = new ArrayList<>();

    @Override
    public final Boolean evaluate() {

        ArrayList result = new ArrayList<>();

        for (ConditionItem condition : conditions) {
            result.add(condition.value);
        }

        return combine(result);
    }
}
