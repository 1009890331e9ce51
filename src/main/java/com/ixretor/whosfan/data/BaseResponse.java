/*
 * Gson model pairing a typed payload, read from the "data" or "info" key, with a numeric result
 * block that the three methods inspect.
 */
package com.ixretor.whosfan.data;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<D extends State> {
    public static class Result {
        @SerializedName("code")
        public int code;
        @SerializedName("authorization_token_state") public String authTokenState;
    }

    @SerializedName(value = "data", alternate = { "info" })
    public D data;

    @SerializedName("result")
    public Result result;

    /**
     * Success needs all three: a result block, code 1, and a non-null payload, so code 1 with a
     * missing payload still fails.
     */
    public boolean isSuccess() {
        return result != null && result.code == ResultCode.SUCCESS && data != null;
    }

    public boolean isPMError() {
        return result != null && result.code == ResultCode.PM_ERROR;
    }

    public int getResultCode() {
        return result == null ? ResultCode.NONE : result.code;
    }
}
