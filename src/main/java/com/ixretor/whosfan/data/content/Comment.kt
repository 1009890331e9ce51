/*
 * Models one comment or reply on a content item, read by Gson and passed between screens as a
 * Parcelable, with an embedded Author and an optional attached image. Replies refer to their
 * parent through parentId and depth. parentAdapterPosition has no SerializedName and starts at -1,
 * yet it is still parcelled. Parcelling writes State's data first and then every field in one
 * order, and the parcel constructor reads them back in that same order.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.ixretor.whosfan.data.State

class Comment : State, Parcelable {

    /**
     ***************************************************************************
     * @param 리스트에서의 인덱스
     */
    var parentAdapterPosition = -1

    /**
     ***************************************************************************
     * @param 번호
     */
    @SerializedName("idx")
    var id: Int = 0

    /**
     ***************************************************************************
     * @param 부모아이디, 0은 부모, else는 부모 인덱스
     */
    @SerializedName("parent_idx")
    var parentId: Int = 0

    /**
     ***************************************************************************
     * @param 댓글 뎁스
     */
    @SerializedName("depth")
    var depth: Int = 0

    /**
     ***************************************************************************
     * @param 내용
     */
    @SerializedName("comment")
    var comment: String? = null

    /**
     ***************************************************************************
     * @param 콘텐츠 아이디
     */
    @SerializedName("contents_code")
    var contentId: Int = 0

    /**
     ***************************************************************************
     * @param 좋아요 갯수
     */
    @SerializedName(value = "likeCount", alternate = ["like_count"])
    var likeCount: Int = 0


    /**
     ***************************************************************************
     * @param 좋아요 여부
     */
    @SerializedName("is_like")
    var likeYN: Int = 0

    /**
     ***************************************************************************
     * @param 작성일
     */
    @SerializedName("rdate")
    var rDate: String? = null

    /**
     ***************************************************************************
     * @param 작성자 Model
     */
    @SerializedName("author")
    var author: Author? = null

    /**
     ***************************************************************************
     * @param 댓글 이미지 파일 주소
     */
    @SerializedName(value = "profile", alternate = ["logo", "logo_image", "image_file"])
    var imageFile: ImageData? = null

    /**
     * Gson uses this no-argument constructor, so fields absent from JSON keep their defaults: 0
     * for numbers, null for strings and objects, and -1 for the position.
     */
    constructor() : super()

    /**
     * State's data is read first, then the fields in writeToParcel's order, with
     * parentAdapterPosition last on both sides; a new field must be added at the same place in
     * each.
     */
    constructor(source: Parcel) : super(source) {
        id = source.readInt()
        parentId = source.readInt()
        depth = source.readInt()
        comment = source.readString()
        contentId = source.readInt()
        likeCount = source.readInt()
        likeYN = source.readInt()
        rDate = source.readString()
        // author is rebuilt with Author's class loader, reading its own State data and fields in
        // turn; a null author is recorded as null and read back as null.
        author = source.readParcelable(Author::class.java.classLoader)
        imageFile = source.readParcelable(ImageData::class.java.classLoader)
        parentAdapterPosition = source.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(id)
        dest.writeInt(parentId)
        dest.writeInt(depth)
        dest.writeString(comment)
        dest.writeInt(contentId)
        dest.writeInt(likeCount)
        dest.writeInt(likeYN)
        dest.writeString(rDate)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(imageFile, flags)
        // Writing the list position means a comment rebuilt from a parcel keeps the -1 or the
        // index it had when written.
        dest.writeInt(parentAdapterPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(source: Parcel): Comment {
                return Comment(source)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
