/*
 * Gives an ad's id, its AdSettings and a JSON form of the ad.
 */
package ad.bridge;

import org.json.JSONObject;

public interface AdInfo2 {
    AdSettings getSettings();
    String getId();
    JSONObject toJson();
}
