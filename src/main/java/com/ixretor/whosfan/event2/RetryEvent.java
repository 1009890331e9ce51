/*
 * Carries no data; only the class identity tells receivers what happened.
 */
package com.ixretor.whosfan.event2;

public class RetryEvent {
    public RetryEvent() {
    }
}
