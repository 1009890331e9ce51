/*
 * Describes a content author: an id, a display name and a profile image, read by Gson from several
 * response shapes through alternate keys, on top of the data held by State. Parcelling handles the
 * State part first in both directions, so that data sits at the head of the parcel and this
 * class's fields follow in a fixed order. Gson's no-argument path leaves id at 0, name empty and
 * profile null when keys are missing.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.ixretor.whosfan.data.State

open class Author : State, Parcelable {

    /**
     ***************************************************************************
     * @param 멤버 idx
     */
    @SerializedName(value = "user_num", alternate = ["star_num"])
    var id: Int = 0

    /**
     ***************************************************************************
     * @param 닉네임
     */
    @SerializedName(value = "nickname", alternate = ["name"])
    var name: String? = ""

    /**
     ***************************************************************************
     * @param 대표이미지
     */
    // 투표하기에서 다른 것들으로 'logo' 라고 오기도 함'
    @SerializedName(value = "profile", alternate = ["logo", "logo_image"])
    var profile: ImageData? = null

    constructor() : super()

    /**
     * State must consume its own fields from the parcel before id is read, matching writeToParcel.
     */
    constructor(source: Parcel) : super(source) {
        // id holds either user_num or star_num, whichever key the response used, so a star's
        // number and a user's number share this field.
        id = source.readInt()
        name = source.readString()
        profile = source.readParcelable(ImageData::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeParcelable(profile, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
            override fun createFromParcel(source: Parcel): Author {
                return Author(source)
            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }
        }
    }
}
