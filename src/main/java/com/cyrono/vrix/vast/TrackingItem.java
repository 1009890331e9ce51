/*
 * Maps one Tracking element to its event and offset attributes and its URL text, and parcels them
 * as three strings in that order. EventType turns the event string into a constant by
 * case-insensitive match and falls back to OTHER.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A tracking pixel: the event it fires on (offset for "progress") and its URL.
 */
@Root(name = "Tracking", strict = false)
public class TrackingItem implements Parcelable {
    @Attribute(name = "event", required = false)
    public String event;

    /**
     * Raw offset text; nothing here parses it.
     */
    @Attribute(name = "offset", required = false)
    public String offset;

    @Text(required = false)
    public String value;

    /** The events the players place on their time line; OTHER for the rest. */
    public enum EventType {
        START("start"), FIRST_QUARTILE("firstQuartile"), MIDPOINT("midpoint"), THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"), PROGRESS("progress"), CLOSE("close"), OTHER("");

        private final String name;

        EventType(String name) {
            this.name = name;
        }

        /**
         * Scans every constant with equalsIgnoreCase, so "FirstQuartile" gives FIRST_QUARTILE. A
         * null event matches nothing and falls through to OTHER. An empty string matches OTHER's
         * own empty name, so the result is OTHER either way.
         */
        public static EventType fromString(String event) {
            for (EventType type : values()) {
                if (type.name.equalsIgnoreCase(event)) return type;
            }
            return OTHER;
        }
    }

    public TrackingItem() {
    }

    /**
     * The order mirrors writeToParcel: event, offset, value.
     */
    private TrackingItem(Parcel in) {
        event = in.readString();
        offset = in.readString();
        value = in.readString();
    }

    public static final Creator<TrackingItem> CREATOR = new Creator<TrackingItem>() {
        @Override
        public TrackingItem createFromParcel(Parcel in) {
            return new TrackingItem(in);
        }

        @Override
        public TrackingItem[] newArray(int size) {
            return new TrackingItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event);
        dest.writeString(offset);
        dest.writeString(value);
    }
}
