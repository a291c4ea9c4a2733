/*
 * Builds a GET for the current user's membership in an open chat. It uses the session's base URI,
 * the caller's auth headers and the membership response parser.
 */
package app.chat;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiClient;
import events.ListenerList;
import request.RequestContext;
import result.ApiResult;
import session.ApiSession;
import util.UrlUtils;

public final class MembershipRequest implements ListenerList.ChangeListener, ApiClient.Request {
    /**
     * kind only picks a branch in invoke, and every branch does the same type check.
     */
    public final int kind;
    public final Object client;
    public final String chatId;

    /**
     * The arguments come in the order kind, chatId, client, which differs from the field order.
     */
    public MembershipRequest(int kind, String chatId, Object client) {
        this.kind = kind;
        this.client = client;
        this.chatId = chatId;
    }

    @Override
    public final ApiResult execute(RequestContext requestContext) {
        ApiClient apiClient = (ApiClient) client;
        String[] segments = {"openchat/v1", "openchats", chatId, "members/me/membership"};
        ApiSession session = apiClient.session;
        Uri uri = UrlUtils.buildUri(session.baseUri, segments);
        LinkedHashMap headers = ApiSession.authHeaders(requestContext);
        // The request has no query parameters, because all of its input is in the path.
        Map params = Collections.emptyMap();
        return session.httpClient.get(uri, headers, params, ApiSession.MEMBERSHIP_PARSER);
    }

    @Override
    public final void invoke(Object value) {
        // each branch only checks the listener's type and that it is not null
        switch (kind) {
            case 0: ((SessionState) value).getClass(); return;
            default: ((SessionState) value).getClass(); return;
        }
    }
}
