/*
 * Maps a NonLinear XML element with lenient Simple XML annotations (strict = false, every member
 * optional) and passes it between Android components as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them: width, height, duration, static
 * resource, HTML, parameters, tracking list, click-through.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The overlay itself: size, how long it shows, its image or HTML, parameters and clicks.
 */
@Root(name = "NonLinear", strict = false)
public class NonLinear implements Parcelable {
    /**
     * Left at 0 when the attribute is absent, since required = false and an int can't be null.
     */
    @Attribute(name = "width", required = false)
    public int width;

    @Attribute(name = "height", required = false)
    public int height;

    /**
     * Kept as the raw attribute text; nothing here parses it into a time.
     */
    @Attribute(name = "minSuggestedDuration", required = false)
    public String minSuggestedDuration;

    @Element(name = "StaticResource", required = false)
    public StaticResource staticResource;

    @Element(name = "HTMLResource", required = false)
    public String htmlResource;

    @Element(name = "AdParameters", required = false)
    public AdParameters adParameters;

    /**
     * inline = true: the NonLinearClickTracking elements sit directly under NonLinear with no
     * wrapping element; when there are none the list stays null.
     */
    @ElementList(entry = "NonLinearClickTracking", inline = true, required = false)
    public List<ClickTracking> nonLinearClickTracking;

    @Element(name = "NonLinearClickThrough", required = false)
    public ClickTracking nonLinearClickThrough;

    public NonLinear() {
    }

    /**
     * Must read in the same order and with matching calls as writeToParcel; any mismatch shifts
     * every later field.
     */
    private NonLinear(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        minSuggestedDuration = in.readString();
        staticResource = in.readParcelable(StaticResource.class.getClassLoader());
        htmlResource = in.readString();
        adParameters = in.readParcelable(AdParameters.class.getClassLoader());
        // Pairs with writeTypedList, so a null list written there comes back as null here.
        nonLinearClickTracking = in.createTypedArrayList(ClickTracking.CREATOR);
        nonLinearClickThrough = in.readParcelable(ClickTracking.class.getClassLoader());
    }

    public static final Creator<NonLinear> CREATOR = new Creator<NonLinear>() {
        @Override
        public NonLinear createFromParcel(Parcel in) {
            return new NonLinear(in);
        }

        @Override
        public NonLinear[] newArray(int size) {
            return new NonLinear[size];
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
        dest.writeString(minSuggestedDuration);
        dest.writeParcelable(staticResource, flags);
        dest.writeString(htmlResource);
        dest.writeParcelable(adParameters, flags);
        dest.writeTypedList(nonLinearClickTracking);
        dest.writeParcelable(nonLinearClickThrough, flags);
    }
}
