/*
 * Maps one VAST MediaFile element: the width and height attributes, and the URL as the element's
 * text. It is parcelled in the order width, height, value, and the Parcel constructor reads the
 * fields back in that order.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A linear ad's video: its URL and frame size.
 */
@Root(name = "MediaFile", strict = false)
public class MediaFile implements Parcelable {
    /**
     * Stays 0 when the attribute is missing, because an int cannot be null;
     * AspectRatioLayout.setAspectRatio with a zero side leaves measuring unchanged.
     */
    @Attribute(name = "width", required = false)
    public int width;

    @Attribute(name = "height", required = false)
    public int height;

    /**
     * Null when the element has no text.
     */
    @Text(required = false)
    public String value;

    public MediaFile() {
    }

    private MediaFile(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        value = in.readString();
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(value);
    }
}
