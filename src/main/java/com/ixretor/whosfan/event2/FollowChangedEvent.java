/*
 * Message type with no fields; its class is the whole signal.
 */
package com.ixretor.whosfan.event2;

public class FollowChangedEvent {
    public FollowChangedEvent() {
    }
}
