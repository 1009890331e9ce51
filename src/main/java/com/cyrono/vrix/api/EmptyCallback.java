/*
 * Callback for requests whose body is not needed: it logs success or failure with the given label
 * and closes the body so the connection is released.
 */
package com.cyrono.vrix.api;

import com.ixretor.whosfan.common.util.Logger;

import okhttp3.ResponseBody;

public class EmptyCallback extends ResponseCallback<ResponseBody> {

    private String label;

    public EmptyCallback(String label) {
        this.label = label;
    }

    @Override
    protected void handleSuccess(ResponseBody body) {
        Logger.log("EmptyCallback", "onResponse : " + label);
        if(body != null) {
            body.close();
        }
    }

    @Override
    protected void handleError() {
        Logger.log("EmptyCallback", "onError : " + label);
    }
}
