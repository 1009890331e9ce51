/*
 * A star profile that extends Author with follow and point counts, a like flag, a brand image,
 * colours and agency names. Two local flags mark it as favourite or recommended. In the Parcel,
 * Star's fields come after the Author fields: writeToParcel calls super first, and the Parcel
 * constructor passes the source to super before reading its own fields. Both sides must therefore
 * list the same fields in the same order.
 */
package com.ixretor.whosfan.data.star

import android.os.Parcel
import android.os.Parcelable

import com.ixretor.whosfan.data.content.Author
import com.ixretor.whosfan.data.content.ImageData

import com.google.gson.annotations.SerializedName

@Suppress("unused")
open class Star : Author, Parcelable {
    @SerializedName("follow") var followCount: Int = 0
    @SerializedName("point") var point: Int = 0
    @SerializedName("like_yn") var likeYn = 0
    @SerializedName("brand") var brand: ImageData? = null
    @SerializedName("bgcolor") var backgroundColor: String? = null
    @SerializedName("button_color") var buttonColor: String? = null
    @SerializedName("entertainment_name") var entertainmentName: String? = null
    @SerializedName("name_lang") var nameLang: String? = null
    @SerializedName("entertainment") var entertainment: String? = null

    /**
     * These two have no SerializedName, so Gson matches them by their own field names.
     */
    var isFavorite: Boolean = false
    var isRecommend: Boolean = false

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        followCount = source.readInt()
        point = source.readInt()
        likeYn = source.readInt()
        // Brand is a nested Parcelable, so its class loader is needed to recreate it. A null brand
        // round-trips as null.
        brand = source.readParcelable(ImageData::class.java.classLoader)
        backgroundColor = source.readString()
        buttonColor = source.readString()
        entertainmentName = source.readString()
        nameLang = source.readString()
        entertainment = source.readString()
        // Booleans are stored as ints. Any non-zero value reads as true, which matches the 1 or 0
        // written in writeToParcel.
        isFavorite = source.readInt() != 0
        isRecommend = source.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.run {
            writeInt(followCount)
            writeInt(point)
            writeInt(likeYn)
            writeParcelable(brand, flags)
            writeString(backgroundColor)
            writeString(buttonColor)
            writeString(entertainmentName)
            writeString(nameLang)
            writeString(entertainment)
            writeInt(if (isFavorite) 1 else 0)
            writeInt(if (isRecommend) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Star> = object : Parcelable.Creator<Star> {
            override fun createFromParcel(source: Parcel): Star {
                return Star(source)
            }

            override fun newArray(size: Int): Array<Star?> {
                return arrayOfNulls(size)
            }
        }
    }
}
