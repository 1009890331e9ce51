package com.ixretor.whosfan.detail.player;

/**
 * A selectable track with a display label. It is not selected until set.
 */
public class TrackOption {
    public int index;
    public String label;
    public boolean selected = false;
}
