/*
 * Holds a backend error's status code and message. toException wraps only the message in
 * BackendException, which is an IOException.
 */
package ch.admin.meteoswiss.net.model;

import java.io.IOException;

public class BackendError {
    private int statusCode;
    private String msg;

    public final BackendException toException() {
        return new BackendException(this.msg);
    }

    public static class BackendException extends IOException {
        public BackendException(String message) {
            super(message);
        }
    }
}
