/*
 * Describes an image by URL, size and a logo-border value read from JSON. It is carried through a
 * Parcel inside ContentItem and CrawlingData.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageData(
        @SerializedName("url") var imageUrl: String? = null,
        @SerializedName("width") var width: Int? = 0,
        @SerializedName("height") var height: Int? = 0,
        @SerializedName("logo_border") var drawLogoBorder: Int? = 0
) : Parcelable {

    /**
     * readValue returns the boxed value or null, and the cast keeps null. For example, a width
     * written as null reads back as null, where readInt could not.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        // writeValue stores a type tag before each number, which is what lets null round-trip;
        // writeInt would need a non-null value.
        dest.writeValue(width)
        dest.writeValue(height)
        dest.writeValue(drawLogoBorder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageData> = object : Parcelable.Creator<ImageData> {
            override fun createFromParcel(source: Parcel): ImageData {
                return ImageData(source)
            }

            override fun newArray(size: Int): Array<ImageData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
