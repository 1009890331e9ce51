/*
 * Feeds one fixed series of failures and responses to each of the app's two callback base classes
 * and checks what reaches their hooks. Each anonymous subclass records what it receives in a
 * shared list, and check asserts that list in call order.
 */
package com.ixretor.whosfan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixretor.whosfan.api.ApiException;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Response;

/** Both ApiCallback classes: network failures become ApiException, other failures pass, non-2xx gives onError(null). */
public class ApiCallbackTest {
    /**
     * Two network errors arrive as ApiException, another IOException passes as the same object, an
     * HTTP 500 reaches onError with null, and a 2xx reaches the success hook with its body.
     */
    static void check(Callback<String> callback, List<Object> seen) {
        IOException other = new IOException("reset");
        callback.onFailure(null, new UnknownHostException());
        callback.onFailure(null, new SocketTimeoutException());
        callback.onFailure(null, other);
        callback.onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        // A success with no body is not an error: the success hook gets null.
        callback.onResponse(null, Response.success(null));
        callback.onResponse(null, Response.success("body"));
        assertTrue(seen.get(0) instanceof ApiException);
        assertTrue(seen.get(1) instanceof ApiException);
        assertSame(other, seen.get(2));
        assertEquals("error null", seen.get(3));
        assertEquals("ok null", seen.get(4));
        assertEquals("ok body", seen.get(5));
    }

    @Test
    public void apiCallback() {
        List<Object> seen = new ArrayList<>();
        check(new com.ixretor.whosfan.api.ApiCallback<String>() {
            @Override
            protected void onError(Throwable t) {
                // Null is stored as a marker string so the list tells it apart from a Throwable.
                seen.add(t == null ? "error null" : t);
            }

            @Override
            protected void onResponse(String response) {
                seen.add("ok " + response);
            }
        }, seen);
    }

    @Test
    public void callbacksApiCallback() {
        List<Object> seen = new ArrayList<>();
        check(new com.ixretor.whosfan.callbacks.ApiCallback<String>() {
            @Override
            protected void onError(Throwable t) {
                seen.add(t == null ? "error null" : t);
            }

            @Override
            protected void onSuccess(String response) {
                seen.add("ok " + response);
            }
        }, seen);
    }
}
