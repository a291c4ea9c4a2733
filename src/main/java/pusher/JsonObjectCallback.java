/*
 * Parses a success response as a JSON object, converts it to a map through
 * NativeAdParams.jsonToMap, and passes that map to the subclass's onParsed.
 */
package pusher;

import logging.Logger;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectCallback implements PusherListener {
    @Override
    public final void onSuccess(String response) {
        HashMap<String, Object> json = new HashMap<>();
        try {
            json = new HashMap<>();
            JSONObject j = new JSONObject(response);
            if(j != JSONObject.NULL) {
                json = NativeAdParams.jsonToMap(j);
            }
        } catch (JSONException e) {
            // Invalid JSON is only logged, so onParsed still runs and gets an empty map, never
            // null.
            Logger.error(e, "Unable to parse json");
        }

        onParsed(json);
    }

    public abstract void onParsed(HashMap<String, Object> json);
}
