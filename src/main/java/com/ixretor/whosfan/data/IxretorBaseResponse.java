package com.ixretor.whosfan.data;

import f.f.d.y.c;

public class IxretorBaseResponse<D> {
    @c("code")
    public String code;

    @c("message")
    public String message;

    @c("messageKey")
    public String messageKey;

    @c("resultData")
    public D data;

    public boolean isSuccess() {
        return code.equals(StateCode.SUCCESS) && data != null;
    }

    public boolean isPMError() {
        // The numeric PM_ERROR is matched as its text, "-9000".
        return code.equalsIgnoreCase(String.valueOf(ResultCode.PM_ERROR));
    }

    public String getResultCode() {
        // A missing code reads as "-1", the text of NONE.
        return code == null ? String.valueOf(ResultCode.NONE) : code;
    }
}
