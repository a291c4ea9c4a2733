package network;

/**
 * One answered request: its url, method, body text and status code.
 */
public final class Response {
    public final String url;
    public final String method;
    public final String body;
    public final int code;

    public Response(String url, String method, String body, int code) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.code = code;
    }

    @Override
    public String toString() {
        return code + " " + method + " " + url + " " + body;
    }
}
