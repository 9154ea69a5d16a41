package com.taboola.lightnetwork.protocols.http;

/**
 * Stand-in for Taboola's light network library (not served): an HTTP response's code and body.
 */
public class HttpResponse {

    public final int mCode;
    public final byte[] mMessageAsBytes;

    public HttpResponse(int code, byte[] body) {
        mCode = code;
        mMessageAsBytes = body;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + mCode + ", bytes=" + (mMessageAsBytes == null ? 0 : mMessageAsBytes.length) + "}";
    }
}
