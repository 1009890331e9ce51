/*
 * Holds one album's index, names, barcode, cover image and artist, filled by Gson or rebuilt from
 * a Parcel. Only the Parcel constructor rewrites image into a full URL. A value parsed from JSON
 * stays as the server sent it until the object has been parceled once.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class NewAlbum : Parcelable {
    @SerializedName("albumIdx")
    var album_idx: String? = ""

    @SerializedName("albumName")
    var album_name: String? = ""

    /**
     * The JSON key is used exactly as spelled here; renaming it would leave title empty after
     * parsing.
     */
    @SerializedName("orginName")
    var title: String? = ""

    @SerializedName("barcode")
    var barcode: String? = ""

    @SerializedName("albumImg")
    var image: String? = ""

    @SerializedName("artist")
    var artist: Artist? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The artist is written first, so the constructor has to read it before the five strings.
        dest.writeParcelable(artist, flags)
        dest.writeString(album_idx)
        dest.writeString(album_name)
        dest.writeString(title)
        dest.writeString(barcode)
        dest.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) {
        artist = source.readParcelable(Artist::class.java.classLoader)
        album_idx = source.readString()
        album_name = source.readString()
        title = source.readString()
        barcode = source.readString()
        image = source.readString()
        // A relative path gains the album image host prefix; a value that already has it is left
        // alone, so repeated parcel round trips never add it twice. A null image stays null.
        image = image?.let { if (it.startsWith("https://www.album-images.example")) it else "https://www.album-images.example$it" }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewAlbum> = object : Parcelable.Creator<NewAlbum> {
            override fun createFromParcel(source: Parcel): NewAlbum {
                return NewAlbum(source)
            }

            override fun newArray(size: Int): Array<NewAlbum?> {
                return arrayOfNulls(size)
            }
        }
    }
}
