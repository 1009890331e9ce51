/*
 * Model of a Creative element with id, sequence and ad-id attributes and optional Linear and
 * NonLinearAds children. It parcels these five fields in declaration order so a Creative can be
 * passed between Android components.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Creative", strict = false)
public class Creative implements Parcelable {

    @Attribute(name = "id", required = false)
    public String id;

    /**
     * Primitive, so a missing sequence attribute reads as 0 rather than null and is parceled as 0.
     */
    @Attribute(name = "sequence", required = false)
    public int sequence;

    @Attribute(name = "AdID", required = false)
    public String adId;

    @Element(name = "Linear", required = false)
    public Linear linear;

    @Element(name = "NonLinearAds", required = false)
    public NonLinearAds nonLinearAds;


    public Creative() {
    }

    /**
     * The read order id, sequence, adId, linear, nonLinearAds must match writeToParcel; absent
     * children come back null.
     */
    private Creative(Parcel in) {
        id = in.readString();
        sequence = in.readInt();
        adId = in.readString();
        linear = in.readParcelable(Linear.class.getClassLoader());
        nonLinearAds = in.readParcelable(NonLinearAds.class.getClassLoader());
    }

    public static final Creator<Creative> CREATOR = new Creator<Creative>() {
        @Override
        public Creative createFromParcel(Parcel in) {
            return new Creative(in);
        }

        @Override
        public Creative[] newArray(int size) {
            return new Creative[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sequence);
        dest.writeString(adId);
        dest.writeParcelable(linear, flags);
        dest.writeParcelable(nonLinearAds, flags);
    }
}
