/*
 * Checked exception for client request failures that carries an ErrorInfo with an HTTP-style
 * status code, or -1 when no status is known. Workers read ErrorInfo to decide whether a failed
 * request is dropped or retried.
 */
package com.solvania.pusher;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public final class PusherException extends Exception {

    public final ErrorInfo info;

    public PusherException(String message) {
        super(message);
        this.info = new ErrorInfo(-1);
    }

    public PusherException(int statusCode, String message, FileNotFoundException e) {
        super(message, e);
        this.info = new ErrorInfo(statusCode);
    }

    public PusherException(Exception e) {
        super(e);
        this.info = new ErrorInfo(-1);
    }

    public PusherException(String message, int statusCode) {
        super(message);
        this.info = new ErrorInfo(statusCode);
    }

    public static final class ErrorInfo {
        /**
         * A status in this list marks a request as permanently failed, so callers delete it or
         * fail the work instead of retrying.
         */
        public final List<Integer> nonRetryableCodes
                // 400 bad request, 401 authorization failed
                // 403 forbidden, 404 page not found
                = Arrays.asList(400, 401, 403, 404);
        /**
         * -1 is never in nonRetryableCodes, so errors without a status are always treated as
         * retryable.
         */
        public int statusCode = -1;

        public ErrorInfo(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
