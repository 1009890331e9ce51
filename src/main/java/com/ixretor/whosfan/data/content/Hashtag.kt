/*
 * Carries one tag's content code, tag code, text and usage count from JSON through Gson and
 * through a Parcel. The int, int, string, int order in writeToParcel has to match the Parcel
 * constructor field for field. ContentItem holds these in hashtagList and parcels them with
 * writeTypedList and Hashtag.CREATOR.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A tag attached to a content entry.
 */
class Hashtag : Parcelable {

    @SerializedName("contents_code")
    var contentCode = 0

    @SerializedName("hashtag_code")
    var hashtagCode = 0

    /**
     * May be null. ContentItem.hashTagString skips null tags and replaces spaces with underscores
     * in the rest.
     */
    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("contents_count")
    var contentCount = 0

    constructor()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentCode)
        dest.writeInt(hashtagCode)
        dest.writeString(tag)
        dest.writeInt(contentCount)
    }

    constructor(source: Parcel) {
        contentCode = source.readInt()
        hashtagCode = source.readInt()
        tag = source.readString()
        contentCount = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hashtag> = object : Parcelable.Creator<Hashtag> {
            override fun createFromParcel(source: Parcel): Hashtag {
                return Hashtag(source)
            }

            override fun newArray(size: Int): Array<Hashtag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
