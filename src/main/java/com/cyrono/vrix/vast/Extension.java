/*
 * Model of an Extension element identified by its type attribute. It has optional timeout, click
 * and network-type items and an inline list of adjust entries. All five fields are parceled in one
 * fixed order so the object can cross Android components.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrono.vrix.vast.extension.AdjustElement;
import com.cyrono.vrix.vast.extension.ExtensionItem;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Extension", strict = false)
public class Extension implements Parcelable {

    @Attribute(name = "type", required = false)
    public String type;

    /**
     * Each ExtensionItem field stays null when its child element is absent.
     */
    @Element(name = "timeout", required = false)
    public ExtensionItem timeout;

    @Element(name = "click", required = false)
    public ExtensionItem click;

    @Element(name = "networkType", required = false)
    public ExtensionItem networkType;

    /**
     * Inline means the adjust elements sit directly inside Extension with no wrapper element; when
     * none are present the list stays null.
     */
    @ElementList(inline = true, name = "adjustMainContainerToMediafileUI", required = false)
    public List<AdjustElement> adjustMainContainerToMediafileUIList;

    public Extension() {
    }

    /**
     * The parcel carries type, the three ExtensionItem fields and the adjust list in this
     * order, matching writeToParcel. Absent items read back as null.
     */
    private Extension(Parcel in) {
        type = in.readString();
        timeout = in.readParcelable(ExtensionItem.class.getClassLoader());
        click = in.readParcelable(ExtensionItem.class.getClassLoader());
        networkType = in.readParcelable(ExtensionItem.class.getClassLoader());
        // Uses the AdjustElement class loader because readArrayList must instantiate each element;
        // a list written as null reads back as null.
        adjustMainContainerToMediafileUIList = in.readArrayList(AdjustElement.class.getClassLoader());
    }

    public static final Creator<Extension> CREATOR = new Creator<Extension>() {
        @Override
        public Extension createFromParcel(Parcel in) {
            return new Extension(in);
        }

        @Override
        public Extension[] newArray(int size) {
            return new Extension[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(timeout, flags);
        dest.writeParcelable(click, flags);
        dest.writeParcelable(networkType, flags);
        // writeList writes each element through Parcel.writeValue, so the list must hold only
        // types a Parcel can write; readArrayList in the constructor reads them back.
        dest.writeList(adjustMainContainerToMediafileUIList);
    }
}
