/*
 * Combined search results for contents, hashtags and stars, parsed by Gson and passable through a
 * Parcel. The State part is handled first by the superclass. The three lists follow in a fixed
 * order, which the constructor and writeToParcel must both keep.
 */
package com.ixretor.whosfan.data.search

import android.os.Parcel
import android.os.Parcelable

import com.ixretor.whosfan.data.State
import com.ixretor.whosfan.data.content.ContentItem
import com.ixretor.whosfan.data.content.Hashtag
import com.ixretor.whosfan.data.star.Star

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class SearchResultAllData : State, Parcelable {
    @SerializedName("contentsList") var contentList: List<ContentItem>? = null
    @SerializedName("hashtagList") var hashtagList: List<Hashtag>? = null
    @SerializedName("starList") var starList: List<Star>? = null

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        source.run {
            // Each list is rebuilt with its element type's CREATOR. A list written as null comes
            // back as null, not as an empty list.
            contentList = createTypedArrayList(ContentItem.CREATOR)
            hashtagList = createTypedArrayList(Hashtag.CREATOR)
            starList = createTypedArrayList(Star.CREATOR)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Superclass data must go first because the Parcel constructor passes the same stream to
        // super(source) before it reads the lists.
        super.writeToParcel(dest, flags)

        dest.run {
            writeTypedList(contentList)
            writeTypedList(hashtagList)
            writeTypedList(starList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultAllData> = object : Parcelable.Creator<SearchResultAllData> {
            override fun createFromParcel(source: Parcel): SearchResultAllData {
                return SearchResultAllData(source)
            }

            override fun newArray(size: Int): Array<SearchResultAllData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
