/*
 * A playable video from the server with its URL, playtime, official flag and poster image, which
 * can be parcelled. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class Video() : Parcelable {
    @SerializedName("video_url")
    var videoUrl: String? = null

    @SerializedName("playtime")
    var playtime: Int = 0

    @SerializedName("official_yn")
    var officialYn: Int = 0

    @SerializedName("poster")
    var poster: ImageData? = null

    constructor(source: Parcel) : this() {
        videoUrl = source.readString()
        playtime = source.readInt()
        officialYn = source.readInt()
        // The poster comes last. A new field must be added at the same position in both this
        // constructor and writeToParcel.
        poster = source.readParcelable(ImageData::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeInt(playtime)
        dest.writeInt(officialYn)
        dest.writeParcelable(poster, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(source: Parcel): Video {
                return Video(source)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
}
