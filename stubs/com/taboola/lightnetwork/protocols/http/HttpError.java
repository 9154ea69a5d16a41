package com.taboola.lightnetwork.protocols.http;

/**
 * Stand-in for Taboola's light network library (not served): why a request failed.
 */
public class HttpError {

    public final int mCode;
    public final String mMessage;

    public HttpError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
