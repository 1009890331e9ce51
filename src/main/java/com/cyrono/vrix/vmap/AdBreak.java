package com.cyrono.vrix.vmap;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One ad break: where it plays (timeOffset "start", "end" or "HH:MM:SS[.mmm]") and its ad source.
 * The other fields are the player's state, not part of the document.
 */
@Root(name = "AdBreak", strict = false)
public class AdBreak {
    @Attribute(name = "timeOffset", required = false)
    public String timeOffset;

    @Element(name = "AdSource", required = false)
    public AdSource adSource;

    /** The offset in ms once resolved, -1 before. */
    public int resolvedOffset = -1;
    public boolean played;
    public boolean inProgress;

    public enum Position {
        START, END, TIME, NONE;

        public static Position parse(String timeOffset) {
            if ("start".equalsIgnoreCase(timeOffset)) return START;
            if ("end".equalsIgnoreCase(timeOffset)) return END;
            if (timeOffset != null && timeOffset.trim().matches("\\d+:\\d{1,2}:\\d{1,2}(\\.\\d+)?")) return TIME;
            return NONE;
        }
    }
}
