/*
 * Builds and posts a message send request. The recipient and the message list become a JSON body,
 * which is posted to the message send path with the caller's auth headers. The reply is parsed for
 * its status field. If building the JSON fails, an error result is returned instead of sending.
 */
package app.chat;

import android.net.Uri;

import com.linecorp.linesdk.LineApiError;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import events.ListenerList;
import request.RequestContext;
import result.ApiResult;
import result.ErrorCode;
import session.ApiSession;
import util.JsonUtils;
import util.UrlUtils;

public final class SendMessageRequest implements ListenerList.ChangeListener, ApiClient.Request {
    public final Object client;
    public final Object to;
    public final Object messages;

    public SendMessageRequest(Object client, Object to, Object messages) {
        this.client = client;
        this.to = to;
        this.messages = messages;
    }

    @Override
    public final ApiResult execute(RequestContext requestContext) {
        ApiClient apiClient = (ApiClient) client;
        String recipient = (String) this.to;
        List messageList = (List) this.messages;
        ApiSession session = apiClient.session;
        // A missing session fails here with NullPointerException, before any JSON is built.
        Objects.requireNonNull(session);
        String body;
        try {
            JSONObject object = new JSONObject();
            JsonUtils.putString(object, "to", recipient);
            JsonUtils.putArray(object, "messages", messageList);
            body = object.toString();
        } catch (JSONException e) {
            // The exception is wrapped in a LineApiError and reported as INTERNAL_ERROR, and no
            // HTTP call is made.
            return ApiResult.error(ErrorCode.INTERNAL_ERROR, new LineApiError(e));
        }
        String[] segments = {"message/v3", "send"};
        Uri uri = UrlUtils.buildUri(session.baseUri, segments);
        LinkedHashMap headers = ApiSession.authHeaders(requestContext);
        // The parser reads the status field of the response.
        ApiSession.FieldParser parser = new ApiSession.FieldParser("status");
        return session.httpClient.post(uri, headers, body, parser);
    }

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
