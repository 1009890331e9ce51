/*
 * A news entry with a title and two links, filled by Gson and able to pass through an Android
 * Parcel. The Parcel constructor and writeToParcel handle the three strings in the same order
 * (title, web link, app link), and CREATOR rebuilds entries through that constructor.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class News(
    @SerializedName("title") val title: String? = null,
    @SerializedName("web_link") val webLink: String? = null,
    @SerializedName("app_link") val appLink: String? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them, so swapping any two would silently
     * mix up the values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(webLink)
        dest.writeString(appLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<News> = object : Parcelable.Creator<News> {
            override fun createFromParcel(source: Parcel): News {
                return News(source)
            }

            override fun newArray(size: Int): Array<News?> {
                return arrayOfNulls(size)
            }
        }
    }
}
