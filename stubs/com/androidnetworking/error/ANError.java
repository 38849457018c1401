/* Replacement for Fast Android Networking (not served): the error handed to request listeners. */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
