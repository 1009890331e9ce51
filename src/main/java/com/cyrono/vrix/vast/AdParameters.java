/*
 * XML-bound, Parcelable model of an AdParameters element. The Simple XML annotations fill it from
 * a non-strict parse, and the Parcel methods copy it between Android components. The two nested
 * types describe the button and transition children and serialize themselves the same way. Parcel
 * reads must mirror writeToParcel field for field, so a new field has to be added at the same
 * position in both the private Parcel constructor and writeToParcel.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "AdParameters", strict = false)
public class AdParameters implements Parcelable {

    /**
     * An absent attribute leaves false; in a Parcel the flag travels as a single byte, 1 or 0.
     */
    @Attribute(name = "xmlEncoded", required = false)
    public  boolean xmlEncoded;

    /**
     * Child-element text; every field in this class is optional, so a missing element leaves its
     * field null.
     */
    @Element(name = "collapseUnit", required = false)
    public String collapseUnit;

    @Element(name = "xPosition", required = false)
    public String xPosition;

    @Element(name = "yPosition", required = false)
    public String yPosition;

    @Element(name = "closeBtn", required = false)
    public AdButton closeButton;

    @Element(name = "iBtn", required = false)
    public AdButton infoButton;

    @Element(name = "transition", required = false)
    public Transition2 transition;

    /**
     * Reads in exactly the order writeToParcel writes. Nested objects come back null when null was
     * written, because writeParcelable records a null marker in that case.
     */
    private AdParameters(Parcel in) {
        xmlEncoded = in.readByte() != 0;
        collapseUnit = in.readString();
        xPosition = in.readString();
        yPosition = in.readString();
        closeButton = in.readParcelable(AdButton.class.getClassLoader());
        infoButton = in.readParcelable(AdButton.class.getClassLoader());
        transition = in.readParcelable(Transition2.class.getClassLoader());
    }

    public AdParameters() {
    }

    /**
     * Required by Parcelable; Android looks up this static field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<AdParameters> CREATOR = new Creator<AdParameters>() {
        @Override
        public AdParameters createFromParcel(Parcel in) {
            return new AdParameters(in);
        }

        @Override
        public AdParameters[] newArray(int size) {
            return new AdParameters[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (xmlEncoded ? 1 : 0));
        dest.writeString(collapseUnit);
        dest.writeString(xPosition);
        dest.writeString(yPosition);
        dest.writeParcelable(closeButton, flags);
        dest.writeParcelable(infoButton, flags);
        dest.writeParcelable(transition, flags);
    }

    /**
     * Button element: its position attributes, plus the element's text stored as value.
     */
    @Root(strict = false)
    public static class AdButton implements Parcelable {

        @Attribute(name = "xPosition", required = false)
        public String xPosition;

        @Attribute(name = "yPosition", required = false)
        public String yPosition;

        @Text(required = false)
        public String value;

        public AdButton() {
        }

        /**
         * The order xPosition, yPosition, value matches writeToParcel below.
         */
        private AdButton(Parcel in) {
            xPosition = in.readString();
            yPosition = in.readString();
            value = in.readString();
        }

        public static final Creator<AdButton> CREATOR = new Creator<AdButton>() {
            @Override
            public AdButton createFromParcel(Parcel in) {
                return new AdButton(in);
            }

            @Override
            public AdButton[] newArray(int size) {
                return new AdButton[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(xPosition);
            dest.writeString(yPosition);
            dest.writeString(value);
        }
    }

    /**
     * Transition element: a type attribute plus the element's text content.
     */
    @Root(strict = false)
    public static class Transition2 implements Parcelable {

        @Attribute(name = "type", required = false)
        public String type;

        @Text(required = false)
        public String value;



        public Transition2() {
        }

        /**
         * Reads type and then value, matching the order in writeToParcel.
         */
        private Transition2(Parcel in) {
            type = in.readString();
            value = in.readString();
        }

        public static final Creator<Transition2> CREATOR = new Creator<Transition2>() {
            @Override
            public Transition2 createFromParcel(Parcel in) {
                return new Transition2(in);
            }

            @Override
            public Transition2[] newArray(int size) {
                return new Transition2[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(value);
        }
    }
}
