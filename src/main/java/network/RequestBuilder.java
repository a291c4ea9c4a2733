/*
 * Collects a URL, query parameters and JSON fields, then turns them into a PostRequest. Its body
 * is either the raw body string or JSON built from jsonParams and attributes.
 */
package network;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {
    public final HashMap jsonParams;
    public Map<String, Object> attributes;
    public final Uri.Builder uri;
    public String body;

    public RequestBuilder(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        uri = Uri.parse(url).buildUpon();
        jsonParams = new HashMap();
        // attributes starts empty rather than null, so build adds no array until entries are put
        // in.
        attributes = new HashMap();
    }

    public final void addQueryParams(Map<String, Object> queryParams) {
        if (queryParams != null) {
            for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().toString();
                // appendQueryParameter encodes key and value; e.g. {service: "s"} turns "x/api"
                // into "x/api?service=s".
                uri.appendQueryParameter(key, value);
            }
        }
    }

    public final PostRequest build() throws JSONException {
        String data = this.body;
        // A non-null body wins, and jsonParams and attributes are then ignored.
        if (data == null) {
            JSONObject jsonParams = new JSONObject(this.jsonParams);
            if (attributes != null && !attributes.isEmpty()) {
                Map<String, Object> attributes = this.attributes;
                JSONArray mAttributeArray = new JSONArray();
                for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                    JSONObject mAttributeObject = new JSONObject();
                    mAttributeObject.put("key", entry.getKey());
                    // Example: attributes {plan: 3} gives
                    // "attributes":[{"key":"plan","value":"3"}], replacing any "attributes" entry
                    // already in jsonParams.
                    mAttributeObject.put("value", entry.getValue().toString());
                    mAttributeArray.put(mAttributeObject);
                }
                jsonParams.put("attributes", mAttributeArray);
            }
            data = jsonParams.toString();
        }
        return new PostRequest(uri.toString(), data);
    }
}
