/*
 * Message type with no fields, distinguished from others by its class alone.
 */
package com.ixretor.whosfan.event2;

public class TabChangedEvent {
    public TabChangedEvent() {
    }
}
