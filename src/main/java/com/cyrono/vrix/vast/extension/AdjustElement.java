/*
 * Maps the adjustMainContainerToMediafileUI element: the attributes for square and vertical media
 * plus the element's text. It parcels them as three strings in that order.
 */
package com.cyrono.vrix.vast.extension;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * How the main player's container follows a square or vertical media file ("expand",
 * "fullscreen", "contract"; "auto" as text); the text is the button image's URL otherwise.
 */
@Root(name = "adjustMainContainerToMediafileUI", strict = false)
public class AdjustElement implements Parcelable {
    /**
     * Raw attribute text; no check against the expected values is made here.
     */
    @Attribute(name = "ifSquare", required = false)
    public String ifSquare;

    @Attribute(name = "ifVertical", required = false)
    public String ifVertical;

    @Text(required = false)
    public String value;

    public AdjustElement() {
    }

    /**
     * Same order as writeToParcel: ifSquare, ifVertical, value. Changing the order on one side
     * only misreads the whole parcel.
     */
    private AdjustElement(Parcel in) {
        ifSquare = in.readString();
        ifVertical = in.readString();
        value = in.readString();
    }

    public static final Creator<AdjustElement> CREATOR = new Creator<AdjustElement>() {
        @Override
        public AdjustElement createFromParcel(Parcel in) {
            return new AdjustElement(in);
        }

        @Override
        public AdjustElement[] newArray(int size) {
            return new AdjustElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ifSquare);
        dest.writeString(ifVertical);
        dest.writeString(value);
    }
}
