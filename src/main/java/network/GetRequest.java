/*
 * Performs one blocking HTTP GET and returns the body as a Response only for status 200. execute
 * configures the connection, reads the UTF-8 body in 1024-char chunks and maps failures to
 * PusherException. On a FileNotFoundException the error body is read and logged before throwing.
 * The connection is disconnected in finally once it was opened.
 */
package network;

import com.solvania.pusher.PusherException;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import logging.Logger;

public final class GetRequest extends Request {

    public GetRequest(String url) {
        super(url);
        // Assigns the shared static user agent; initUserAgent computes it only on its first call,
        // so later requests reuse it.
        Request.userAgent = initUserAgent();
    }

    @Override
    public final Response execute() throws PusherException {
        final String methodName = "GET";
        Logger.debug("--> %s", this);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(methodName);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Example header: "Java/1.8 (amd64; Linux 5.4)", built from the strings initUserAgent
            // stored.
            connection.setRequestProperty("User-agent", Request.userAgent + " (" + platform + ")");
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            final InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
            final StringBuilder result = new StringBuilder();
            char[] buffer = new char[1024];
            // read returns -1 at end of stream, ending the loop; each pass appends only the chars
            // actually read.
            for (int size; (size = reader.read(buffer)) >= 0; ) {
                result.append(buffer, 0, size);
            }
            reader.close();
            int code = connection.getResponseCode();
            Response response = new Response(url, methodName, result.toString(), code);
            Logger.debug("<-- %s", response);
            // Any status other than 200 throws even though the body was read, so a 204 counts as
            // failure; the code travels in the exception.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new PusherException("Unexpected response code url=" + url, code);
            } else {
                return response;
            }

        } catch (FileNotFoundException ffe) {
            if (connection == null) {
                throw new PusherException("unknown error");
            } else {
                InputStream inputStream = null;
                try {
                    inputStream = connection.getErrorStream();
                    final InputStreamReader reader = new InputStreamReader(
                            inputStream != null ? inputStream : new ByteArrayInputStream(new byte[0]), "UTF-8");
                    final StringBuilder result = new StringBuilder();
                    char[] buffer = new char[1024];
                    for (int size; (size = reader.read(buffer)) >= 0; ) {
                        result.append(buffer, 0, size);
                    }
                    reader.close();
                    int code = connection.getResponseCode();
                    Response response = new Response(url, methodName, result.toString(), code);
                    Logger.errors.log(response);
                    // The exception carries the status code and wraps the FileNotFoundException as
                    // its cause.
                    throw new PusherException(code,"API Error url=" + url, ffe);
                } catch (IOException ioe) {
                    throw new PusherException(ioe);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException r) {
                            throw new PusherException(r);
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            throw new PusherException(ioe);
        } finally {
            if (connection != null) {
                // Releases the connection on success and on every failure path.
                connection.disconnect();
            }
        }
    }

    @Override
    public final String toString() {
        return "GET " + url;
    }

}
