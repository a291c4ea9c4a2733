/*
 * Builds the POST that joins an open chat under a chosen display name. It sends the request
 * through the client's session with the caller's auth headers.
 */
package app.chat;

import android.net.Uri;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import api.ApiClient;
import events.ListenerList;
import request.RequestContext;
import result.ApiResult;
import session.ApiSession;
import strings.StringHelper;
import util.UrlUtils;

public final class JoinOpenChatRequest implements ListenerList.ChangeListener, ApiClient.Request {
    public final Object client;
    public final Object chatId;
    public final Object displayName;

    public JoinOpenChatRequest(Object client, Object chatId, Object displayName) {
        this.client = client;
        this.chatId = chatId;
        this.displayName = displayName;
    }

    @Override
    public final ApiResult execute(RequestContext requestContext) {
        ApiClient apiClient = (ApiClient) client;
        // The chat id fills the third path segment, between openchats and join.
        String[] segments = {"openchat/v1", "openchats", (String) chatId, "join"};
        String name = (String) this.displayName;
        ApiSession session = apiClient.session;
        Uri uri = UrlUtils.buildUri(session.baseUri, segments);
        LinkedHashMap headers = ApiSession.authHeaders(requestContext);
        // JSONObject.quote escapes and quotes the name. Bob gives the body {"displayName": "Bob"
        // }, and quotes inside a name cannot break the JSON.
        String body = StringHelper.concat("{\"displayName\": ", JSONObject.quote(name), " }");
        // No parser is passed for the response.
        return session.httpClient.post(uri, headers, body, null);
    }

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
