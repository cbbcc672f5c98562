/*
 * Exception for failures reported by the API; BaseSubscriber.onError shows no network toast for
 * it.
 */
package com.example.baselib.utils.exception;

public class ApiException extends Exception {

    private String message;

    public ApiException(String message) {
        super(message);
        this.message = message;
    }

    public String message() {
        return message;
    }
}
