/*
 * Maps the NonLinearAds element, one NonLinear overlay plus the Tracking entries under a
 * TrackingEvents wrapper, and parcels them in that order.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * An overlay ad and its tracking pixels.
 */
@Root(name = "NonLinearAds", strict = false)
public class NonLinearAds implements Parcelable {
    @Element(name = "NonLinear", required = false)
    public NonLinear nonLinear;

    /**
     * Not inline: the Tracking entries are read from inside a TrackingEvents element, and a
     * missing wrapper leaves the list null.
     */
    @ElementList(name = "TrackingEvents", entry = "Tracking", required = false)
    public List<TrackingItem> trackingEventList;

    public NonLinearAds() {
    }

    /**
     * Reads nonLinear, then trackingEventList, which is the order writeToParcel writes them.
     */
    private NonLinearAds(Parcel in) {
        nonLinear = in.readParcelable(NonLinear.class.getClassLoader());
        trackingEventList = in.createTypedArrayList(TrackingItem.CREATOR);
    }

    public static final Creator<NonLinearAds> CREATOR = new Creator<NonLinearAds>() {
        @Override
        public NonLinearAds createFromParcel(Parcel in) {
            return new NonLinearAds(in);
        }

        @Override
        public NonLinearAds[] newArray(int size) {
            return new NonLinearAds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(nonLinear, flags);
        dest.writeTypedList(trackingEventList);
    }
}
