/*
 * Wraps a single album so Gson can parse it and it can pass through a Parcel as one nested
 * Parcelable.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Result : Parcelable {
    @SerializedName("album") var album: NewAlbum? = null

    constructor(source: Parcel) {
        // The Parcel needs NewAlbum's class loader to rebuild the nested object. An album written
        // as null reads back as null.
        album = source.readParcelable(NewAlbum::class.java.classLoader)
    }

    override fun describeContents(): Int {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(album, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
            override fun createFromParcel(source: Parcel): Result {
                return Result(source)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }
}
