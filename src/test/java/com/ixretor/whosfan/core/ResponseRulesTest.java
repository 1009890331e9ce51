/*
 * Parses literal JSON into the two response envelope types and checks their success, maintenance
 * and result-code rules without a network.
 */
package com.ixretor.whosfan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.ResultCode;
import com.ixretor.whosfan.data.app.VersionInfo;

import org.junit.Test;

/** The envelope rules every API answer is read by: success needs the success code and data; -9000 is maintenance. */
public class ResponseRulesTest {
    private static final Gson GSON = new Gson();

    /**
     * The TypeToken subclass keeps the generic argument, so Gson builds a VersionInfo payload
     * rather than a map.
     */
    static BaseResponse<VersionInfo> a(String json) {
        return GSON.fromJson(json, new TypeToken<BaseResponse<VersionInfo>>() {}.getType());
    }

    static IxretorBaseResponse<Object> b(String json) {
        return GSON.fromJson(json, new TypeToken<IxretorBaseResponse<Object>>() {}.getType());
    }

    @Test
    public void baseResponseSuccessAndMaintenance() {
        BaseResponse<VersionInfo> ok = a("{\"result\":{\"code\":1},\"data\":{\"min_ver\":\"1.0.0\"}}");
        assertTrue(ok.isSuccess());
        assertFalse(ok.isPMError());
        assertFalse(a("{\"result\":{\"code\":1}}").isSuccess());
        // An info object with no data still counts as success under code 1.
        assertTrue(a("{\"result\":{\"code\":1},\"info\":{}}").isSuccess());
        BaseResponse<VersionInfo> pm = a("{\"result\":{\"code\":-9000}}");
        assertTrue(pm.isPMError());
        assertFalse(pm.isSuccess());
        // With no result object the code reads as ResultCode.NONE, which is not maintenance.
        assertEquals(ResultCode.NONE, a("{}").getResultCode());
        assertFalse(a("{}").isPMError());
    }

    @Test
    public void ixretorBaseResponseSuccessAndMaintenance() {
        IxretorBaseResponse<Object> ok = b("{\"code\":\"SUCCESS\",\"resultData\":{}}");
        assertTrue(ok.isSuccess());
        assertFalse(ok.isPMError());
        // The string code SUCCESS alone is not enough; resultData must be present too.
        assertFalse(b("{\"code\":\"SUCCESS\"}").isSuccess());
        IxretorBaseResponse<Object> pm = b("{\"code\":\"-9000\",\"resultData\":{}}");
        assertTrue(pm.isPMError());
        assertFalse(pm.isSuccess());
        // A missing code reads as the string -1.
        assertEquals("-1", b("{}").getResultCode());
    }
}
