/*
 * Model of an Icon element with timing, position and size attributes, a static or HTML resource,
 * and click data. It parcels all twelve fields in declaration order so an icon can be passed
 * between Android components.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Icon", strict = false)
public class Icon implements Parcelable {

    /**
     * The duration and positions are kept as the raw attribute strings.
     */
    @Attribute(name = "duration", required = false)
    public String duration;

    @Attribute(name = "xPosition", required = false)
    public String xPosition;

    @Attribute(name = "yPosition", required = false)
    public String yPosition;

    /**
     * Width, height and the two ratios are ints, so a missing attribute reads as 0.
     */
    @Attribute(name = "width", required = false)
    public int width;

    @Attribute(name = "height", required = false)
    public int height;

    @Attribute(name = "x_ratio", required = false)
    public int xRatio;

    @Attribute(name = "y_ratio", required = false)
    public int yRatio;

    @Attribute(name = "offset", required = false)
    public String offset;

    @Attribute(name = "program", required = false)
    public String program;

    @Element(name = "StaticResource", required = false)
    public StaticResource staticResource;

    /**
     * Read as the element's text into a String, unlike StaticResource, which is mapped to a nested
     * object.
     */
    @Element(name = "HTMLResource", required = false)
    public String htmlResource;

    @Element(name = "IconClicks", required = false)
    public IconClicks iconClicks;

    public Icon() {
    }

    /**
     * Four ints sit between the strings here, and reading any field out of order would shift every
     * field after it.
     */
    private Icon(Parcel in) {
        duration = in.readString();
        xPosition = in.readString();
        yPosition = in.readString();
        width = in.readInt();
        height = in.readInt();
        xRatio = in.readInt();
        yRatio = in.readInt();
        offset = in.readString();
        program = in.readString();
        staticResource = in.readParcelable(StaticResource.class.getClassLoader());
        htmlResource = in.readString();
        iconClicks = in.readParcelable(IconClicks.class.getClassLoader());
    }

    public static final Creator<Icon> CREATOR = new Creator<Icon>() {
        @Override
        public Icon createFromParcel(Parcel in) {
            return new Icon(in);
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(duration);
        dest.writeString(xPosition);
        dest.writeString(yPosition);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(xRatio);
        dest.writeInt(yRatio);
        dest.writeString(offset);
        dest.writeString(program);
        dest.writeParcelable(staticResource, flags);
        dest.writeString(htmlResource);
        dest.writeParcelable(iconClicks, flags);
    }
}
