/*
 * Callable that passes url to t0_2.t and parses the returned string as a JSON object. A JSON parse
 * failure is rethrown as AdException, and that exception, like one from the call itself, ends in
 * the outer catch. The caller's Future therefore yields null rather than an exception.
 */
package ad;

import java.util.concurrent.Callable;

import logging.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestSendTask implements Callable {
    public final String url;

    public RequestSendTask(String url) {
        this.url = url;
    }

    @Override
    public final Object call() {
        String url = this.url;
        JSONObject result;

        try {
            String response = androidx.lifecycle.t0_2.t(url);
            try {
                result = new JSONObject(response);
            } catch (JSONException e) {
                SdkLog.error("SdkConnection requestSend response data error", "DATA");
                throw new AdException(AdErrorReason.RESPONSE);
            }
        } catch (AdException e) {
            SdkLog.error("Network Imp Request send Error.", "");
            result = null;
        }

        return result;
    }
}
