/*
 * Holds a linked page's Open Graph preview (og_title, og_type, og_url, og_image and
 * og_description) as Gson reads it. It carries that preview through a Parcel inside ContentItem,
 * where it fills crawlingData.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CrawlingData(
        @SerializedName("og_title") val title: String? = null,
        @SerializedName("og_type") val type: String? = null,
        @SerializedName("og_url") val url: String? = null,
        @SerializedName("og_image") val image: ImageData? = null,
        @SerializedName("og_description") val description: String? = null
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: title, type and url as strings, then the
     * image parcelable, then the description. A null image or string comes back as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<ImageData>(ImageData::class.java.classLoader),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(url)
        // The flags are passed on so ImageData writes itself under the same parcel rules as its
        // parent.
        dest.writeParcelable(image, flags)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrawlingData> = object : Parcelable.Creator<CrawlingData> {
            override fun createFromParcel(source: Parcel): CrawlingData {
                return CrawlingData(source)
            }

            override fun newArray(size: Int): Array<CrawlingData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
