/*
 * Holds one album's number, names, title, date, barcode, agency and cover image, filled by Gson,
 * whose alternate names let differently keyed responses land in the same field. Gson builds it
 * through the no-argument constructor, so the empty-string defaults and star_num 0 stand for keys
 * that are absent. The parcel constructor has to read in the same order that writeToParcel writes.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Album() : Parcelable {

    @SerializedName("album_num")
    var album_num: String? = ""

    /**
     * Either "name" or "album_name" fills this field; if both keys appear in one object, Gson
     * keeps the one read last.
     */
    @SerializedName(value = "name", alternate = ["album_name"])
    var album_name: String? = ""

    @SerializedName("star_num")
    var star_num = 0

    @SerializedName("star_name")
    var star_name: String? = ""

    @SerializedName(value = "title", alternate = ["album_title"])
    var title: String? = ""

    @SerializedName(value = "date", alternate = ["rdate"])
    var date: String? = ""

    @SerializedName("barcode")
    var barcode: String? = ""

    @SerializedName("entertainment")
    var entertainment: String? = ""

    @SerializedName(value = "img", alternate = ["album_img"])
    var image: ImageData? = null

    constructor(source: Parcel) : this() {
        album_num = source.readString()
        album_name = source.readString()
        star_num = source.readInt()
        star_name = source.readString()
        title = source.readString()
        date = source.readString()
        barcode = source.readString()
        // image is read before entertainment here and written before it below, unlike the
        // declaration order; moving it on only one side would shift the reads that follow it.
        image = source.readParcelable(ImageData::class.java.classLoader)
        entertainment = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(album_num)
        dest.writeString(album_name)
        dest.writeInt(star_num)
        dest.writeString(star_name)
        dest.writeString(title)
        dest.writeString(date)
        dest.writeString(barcode)
        dest.writeParcelable(image, flags)
        dest.writeString(entertainment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = object : Parcelable.Creator<Album> {
            override fun createFromParcel(source: Parcel): Album {
                return Album(source)
            }

            override fun newArray(size: Int): Array<Album?> {
                return arrayOfNulls(size)
            }
        }
    }
}
