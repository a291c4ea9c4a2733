/*
 * Builds and evaluates a tree of targeting conditions parsed from JSON. A node with a conditions
 * array becomes a ConditionGroup whose children are parsed recursively. A node with
 * conditionDetails becomes a ListCondition of ConditionItem values, which is added to its parent
 * group, and parsing returns null. Evaluation runs every child in order and hands the list of
 * results to combine; any JSON error surfaces as an AdException with reason RESPONSE.
 */
package ad;

import java.util.ArrayList;
import java.util.Iterator;

import logging.SdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConditionGroup extends ConditionNode {
    public final ArrayList<ConditionNode> conditions = new ArrayList<>();

    public ConditionGroup() {
    }

    /**
     * All children are evaluated, with no short-circuit, before combine sees their results in
     * child order.
     */
    @Override
    public final Boolean evaluate() {
        ArrayList evaluated = new ArrayList();
        Iterator<ConditionNode> iterator = this.conditions.iterator();

        while (iterator.hasNext()) {
            ConditionNode node = iterator.next();
            evaluated.add(node.evaluate());
        }

        return this.combine(evaluated);
    }

    /**
     * parent may be null only for a node that has conditions, since a conditionDetails node writes
     * to parent.conditions. A node with neither key returns null and adds nothing.
     */
    public static ConditionGroup parseCondition(JSONObject json, ConditionGroup parent) throws AdException {
        AdErrorReason error = AdErrorReason.RESPONSE;

        ConditionGroup condition;
        try {
            JSONArray array;
            int i;
            if (json.has("conditions")) {
                condition = new ConditionGroup();
                condition.operator = json.getString("operator");
                condition.negated = json.getBoolean("not");
                array = json.getJSONArray("conditions");

                for (i = 0; i < array.length(); ++i) {
                    // A child group comes back non-null and is added here. A detail-list child
                    // returns null after adding itself to condition, and the null check keeps that
                    // null out of the list.
                    ConditionGroup child = parseCondition(array.getJSONObject(i), condition);
                    if (child != null) {
                        condition.conditions.add(child);
                    }
                }
            } else {
                // Detail lists are attached to the parent group instead of being returned.
                if (json.has("conditionDetails")) {
                    ListCondition list = new ListCondition();
                    list.operator = json.getString("operator");
                    list.negated = json.getBoolean("not");
                    array = json.getJSONArray("conditionDetails");

                    for (i = 0; i < array.length(); ++i) {
                        ConditionItem item = new ConditionItem();
                        JSONObject element = array.getJSONObject(i);
                        Boolean currentValue = item.value = BooleanConstants.FALSE_VALUE;
                        switch (element.getInt("ct")) {
                            case 1: {
                                DeviceInfo info = DeviceInfo.instance;
                                element.getString("nm");
                                break;
                            }
                            case 2: {
                                element.getString("nm");
                                DeviceInfo info = DeviceInfo.instance;
                                break;
                            }
                            default:
                                break;
                        }

                        // contain and action must be present, or getBoolean throws JSONException.
                        // currentValue is false, so value becomes true exactly when contain is
                        // false.
                        item.value = currentValue == Boolean.valueOf(element.getBoolean("contain"));
                        // An action of false inverts the value; for example, contain true gives
                        // false, and action false turns it into true.
                        if (!element.getBoolean("action")) {
                            boolean condValue = item.value;
                            if (condValue) {
                                condValue = false;
                            } else {
                                condValue = true;
                            }

                            item.value = condValue;
                        }

                        list.items.add(item);
                    }

                    // The detail list joins the parent's children, so it is evaluated in its place
                    // among the sibling groups.
                    parent.conditions.add(list);
                }

                condition = null;
            }
        } catch (JSONException exc) {
            exc.getMessage();
            SdkLog.error("Ad targeting condition format error.", "parse");
            throw new AdException(error);
        }

        return condition;
    }
}
