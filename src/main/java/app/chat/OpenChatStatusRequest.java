/*
 * Builds a GET for an open chat's status with the caller's auth headers, and parses the reply with
 * the status parser.
 */
package app.chat;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;

import api.ApiClient;
import events.ListenerList;
import maps.MapHelper;
import request.RequestContext;
import result.ApiResult;
import session.ApiSession;
import util.UrlUtils;

public final class OpenChatStatusRequest implements ListenerList.ChangeListener, ApiClient.Request {
    public final Object client;
    public final Object chatId;

    public OpenChatStatusRequest(Object client, Object chatId) {
        this.client = client;
        this.chatId = chatId;
    }

    @Override
    public final ApiResult execute(RequestContext requestContext) {
        ApiClient apiClient = (ApiClient) client;
        // A chatId that is not a String fails here with ClassCastException, before any request is
        // built.
        String id = (String) chatId;
        String[] segments = {"openchat/v1", "openchats", id, "status"};
        ApiSession session = apiClient.session;
        Uri uri = UrlUtils.buildUri(session.baseUri, segments);
        // The chat id is sent twice: once as a path segment and once as the openChatId query
        // parameter, so for id abc both carry abc.
        HashMap params = MapHelper.singleton("openChatId", id);
        LinkedHashMap headers = ApiSession.authHeaders(requestContext);
        return session.httpClient.get(uri, headers, params, ApiSession.STATUS_PARSER);
    }

    @Override
    public final void invoke(Object value) {
        // only checks the listener's type and that it is not null
        ((SessionState) value).getClass();
    }
}
