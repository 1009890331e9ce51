/*
 * Callback that receives one String through onResult, such as a chart path.
 */
package com.ixretor.whosfan.callbacks;

public interface StringCallback {
    void onResult(String id);
}
