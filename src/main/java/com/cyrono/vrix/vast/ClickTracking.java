/*
 * Model of a click URL element, used both for click-through and for click-tracking entries, with
 * an optional id attribute. Both fields are parceled in the order id, then value.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class ClickTracking implements Parcelable {

    @Attribute(name = "id", required = false)
    public String id;

    /**
     * Text content of the element; because required is false, it stays null when the text is
     * absent.
     */
    @Text(required = false)
    public String value;

    public ClickTracking() {
    }

    private ClickTracking(Parcel in) {
        id = in.readString();
        value = in.readString();
    }

    public static final Creator<ClickTracking> CREATOR = new Creator<ClickTracking>() {
        @Override
        public ClickTracking createFromParcel(Parcel in) {
            return new ClickTracking(in);
        }

        @Override
        public ClickTracking[] newArray(int size) {
            return new ClickTracking[size];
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
