package com.ixretor.whosfan.detail.player;

/**
 * One play log: the query to send once play time reaches offsetMs. It is not sent until set.
 */
public class PlayLogEntry {
    public int offsetMs;
    public String log;
    public boolean sent = false;
}
