/*
 * Model of an AdSystem element that holds its text and an optional version attribute; it is
 * Parcelable so it can be passed between Android components.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "AdSystem", strict = false)
public class AdSystem implements Parcelable {
    /**
     * Element text; it stays null when no text was read.
     */
    @Text(required = false)
    public String value;
    @Attribute(name = "version", required = false)
    public String version;

    /**
     * The Parcel order is version then value, not declaration order, and writeToParcel must keep
     * the same order.
     */
    private AdSystem(Parcel in) {
        version = in.readString();
        value = in.readString();
    }

    public AdSystem() {
    }

    public static final Creator<AdSystem> CREATOR = new Creator<AdSystem>() {
        @Override
        public AdSystem createFromParcel(Parcel in) {
            return new AdSystem(in);
        }

        @Override
        public AdSystem[] newArray(int size) {
            return new AdSystem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(value);
    }
}
