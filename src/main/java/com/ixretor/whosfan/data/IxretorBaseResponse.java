/*
 * Gson model for replies carrying a text code, message and message key beside a typed "resultData"
 * payload, checked like BaseResponse but on the string code.
 */
package com.ixretor.whosfan.data;

import com.google.gson.annotations.SerializedName;

public class IxretorBaseResponse<D> {
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("messageKey")
    public String messageKey;

    @SerializedName("resultData")
    public D data;

    public boolean isSuccess() {
        return code != null && code.equals(StateCode.SUCCESS) && data != null;
    }

    public boolean isPMError() {
        // Compares against the numeric PM_ERROR rendered as text, "-9000", ignoring case.
        return code != null && code.equalsIgnoreCase(String.valueOf(ResultCode.PM_ERROR));
    }

    public String getResultCode() {
        return code == null ? String.valueOf(ResultCode.NONE) : code;
    }
}
