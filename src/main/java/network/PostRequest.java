/*
 * Sends one blocking HTTP POST of the stored JSON body and returns the reply for status 200, 201
 * or 202. execute first checks the body, then opens and configures the connection and writes the
 * body. It then checks the status before reading the reply as UTF-8. A FileNotFoundException makes
 * it read and log the error body, then throw PusherException with the status code. Other I/O
 * failures are wrapped in PusherException, and the connection is disconnected in finally once
 * opened.
 */
package network;

import com.solvania.pusher.PusherException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import logging.Logger;

public final class PostRequest extends Request {
    public final String body;

    public PostRequest(String url, String body) {
        super(url);
        this.body = body;
        // Shares the static user agent with every other Request; only the first initUserAgent call
        // computes it.
        Request.userAgent = initUserAgent();
    }

    @Override
    public final Response execute() throws PusherException {
        final String methodName = "POST";
        // Checked before any connection is opened, so a null body fails with no network traffic.
        if (body == null) {
            throw new PusherException("postData == null");
        }
        Logger.debug("--> %s", this);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(methodName);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // doOutput must be set before getOutputStream can be used to write the request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("User-agent", Request.userAgent + " (" + platform + ")");
            connection.connect();
            // Write data
            OutputStream os = connection.getOutputStream();
            os.write(body.getBytes());
            os.flush();
            // Closing the stream ends the request body; getResponseCode then waits for the
            // server's status line.
            os.close();
            int responseCode = connection.getResponseCode();
            // Example: 201 passes and its body is read, while 204 throws with the code attached.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED && responseCode != HttpURLConnection.HTTP_ACCEPTED) {
                throw new PusherException("Unexpected response code, url=" + url, responseCode);
            } else {
                InputStream inputStream = connection.getInputStream();
                final InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                StringBuilder result = new StringBuilder();
                char[] buffer = new char[1024];
                // read returns -1 at end of stream; each pass appends only the chars actually
                // read.
                for (int size; (size = reader.read(buffer)) >= 0; ) {
                    result.append(buffer, 0, size);
                }
                reader.close();

                Response response = new Response(url, methodName, result.toString(), responseCode);
                Logger.debug("<-- %s", response);
                return response;
            }
        } catch (FileNotFoundException ffe) {
            if (connection == null) {
                throw new PusherException("unknown error " + "url=" + url);
            } else {
                InputStream inputStream = null;
                try {
                    inputStream = connection.getErrorStream();
                    final InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                    final StringBuilder result = new StringBuilder();
                    char[] buffer = new char[1024];
                    for (int size; (size = reader.read(buffer)) >= 0; ) {
                        result.append(buffer, 0, size);
                    }
                    reader.close();
                    int code = connection.getResponseCode();
                    Response response = new Response(url, methodName, result.toString(), code);
                    Logger.errors.log(response);
                    // Carries the status code and wraps the FileNotFoundException as its cause.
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
                // Releases the connection on success and failure alike.
                connection.disconnect();
            }
        }
    }

    @Override
    public final String toString() {
        return "POST " + url + " " + body;
    }
}
