/*
 * Gson holder of a text "result", left as an empty string when the key is absent.
 */
package com.ixretor.whosfan.data.content;

import com.google.gson.annotations.SerializedName;

public class ResultCode {
    @SerializedName("result")
    public String result = "";
}
