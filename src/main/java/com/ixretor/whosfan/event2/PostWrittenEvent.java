/*
 * Field-less message type, so delivering an instance is the entire signal.
 */
package com.ixretor.whosfan.event2;

public class PostWrittenEvent {
    public PostWrittenEvent() {
    }
}
