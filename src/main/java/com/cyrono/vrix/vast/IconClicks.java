/*
 * Model of an IconClicks element: one click-through URL and any number of click-tracking URLs, all
 * held as ClickTracking objects and parceled in that order.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "IconClicks", strict = false)
public class IconClicks implements Parcelable {

    @Element(name = "IconClickThrough", required = false)
    public ClickTracking iconClickThrough;

    /**
     * The inline list collects each repeated IconClickTracking child directly; when none are
     * present it stays null.
     */
    @ElementList(entry = "IconClickTracking", inline = true, name = "IconClickTracking", required = false)
    public List<ClickTracking> iconClickTracking;

    public IconClicks() {
    }

    private IconClicks(Parcel in) {
        iconClickThrough = in.readParcelable(ClickTracking.class.getClassLoader());
        // Pairs with writeTypedList: a null list is written as a count of -1 and read back as
        // null, and each element is rebuilt through ClickTracking.CREATOR.
        iconClickTracking = in.createTypedArrayList(ClickTracking.CREATOR);
    }

    public static final Creator<IconClicks> CREATOR = new Creator<IconClicks>() {
        @Override
        public IconClicks createFromParcel(Parcel in) {
            return new IconClicks(in);
        }

        @Override
        public IconClicks[] newArray(int size) {
            return new IconClicks[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(iconClickThrough, flags);
        dest.writeTypedList(iconClickTracking);
    }
}
