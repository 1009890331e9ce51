/*
 * Model of an Impression element that keeps the element's text in value and an optional id
 * attribute in id; it is Parcelable so it can travel between Android components.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Impression", strict = false)
public class Impression implements Parcelable {

    @Text(required = false)
    public String value;

    @Attribute(name = "id", required = false)
    public String id;

    public Impression() {
    }

    /**
     * Reads id before value, matching writeToParcel, even though value is declared first.
     */
    private Impression(Parcel in) {
        id = in.readString();
        value = in.readString();
    }

    public static final Creator<Impression> CREATOR = new Creator<Impression>() {
        @Override
        public Impression createFromParcel(Parcel in) {
            return new Impression(in);
        }

        @Override
        public Impression[] newArray(int size) {
            return new Impression[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
    }
}
