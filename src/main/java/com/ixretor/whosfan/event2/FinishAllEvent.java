/*
 * Marker type with no state; receivers react to the class alone.
 */
package com.ixretor.whosfan.event2;

public class FinishAllEvent {
    public FinishAllEvent() {
    }
}
