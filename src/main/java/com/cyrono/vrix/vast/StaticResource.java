/*
 * Holds the text content of a StaticResource element and parcels it as a single string.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The URL of an image resource.
 */
@Root(name = "StaticResource", strict = false)
public class StaticResource implements Parcelable {
    /**
     * required = false lets the element have no text, so this can stay null, and null is parcelled
     * as it is.
     */
    @Text(required = false)
    public String value;

    public StaticResource() {
    }

    private StaticResource(Parcel in) {
        value = in.readString();
    }

    public static final Creator<StaticResource> CREATOR = new Creator<StaticResource>() {
        @Override
        public StaticResource createFromParcel(Parcel in) {
            return new StaticResource(in);
        }

        @Override
        public StaticResource[] newArray(int size) {
            return new StaticResource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
