/*
 * Keeps only the text of one extension element and parcels it as a single string; strict = false
 * means any attributes or children are ignored.
 */
package com.cyrono.vrix.vast.extension;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The text of one item of a "vrix" extension (timeout, click, networkType).
 */
@Root(strict = false)
public class ExtensionItem implements Parcelable {
    @Text(required = false)
    public String value;

    public ExtensionItem() {
    }

    /**
     * Reads back the one string that writeToParcel writes.
     */
    private ExtensionItem(Parcel in) {
        value = in.readString();
    }

    public static final Creator<ExtensionItem> CREATOR = new Creator<ExtensionItem>() {
        @Override
        public ExtensionItem createFromParcel(Parcel in) {
            return new ExtensionItem(in);
        }

        @Override
        public ExtensionItem[] newArray(int size) {
            return new ExtensionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
