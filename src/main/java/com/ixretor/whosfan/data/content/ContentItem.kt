/*
 * Models one feed entry as Gson reads it from JSON: counters, author, star, hashtags, and
 * whichever video, images, news or link preview it carries. It can also cross a Parcel.
 * writeToParcel and the Parcel constructor must stay in step. Both start with the State fields
 * through super, then handle each field in the same order, which is not the declaration order.
 * hashTagString turns the hashtag list into display text.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.ixretor.whosfan.data.State
import com.ixretor.whosfan.data.star.Star

import com.google.gson.annotations.SerializedName

class ContentItem : State, Parcelable {

    /**
     * Gson builds this class through the no-arg constructor, so a JSON object without "type" or
     * "writer_type" keeps NEWS and AuthorType.USER.
     */
    @SerializedName("type")
    var contentType = ContentType.NEWS

    @SerializedName("writer_type")
    var writerType = AuthorType.USER

    @SerializedName("contents_code")
    var contentCode = 0

    @SerializedName("contents")
    var contents: String? = null

    @SerializedName("play_count")
    var playCnt = 0

    @SerializedName("comment_count")
    var commentCnt = 0

    @SerializedName("like_count")
    var likeCnt = 0

    @SerializedName("share_count")
    var shareCnt = 0

    @SerializedName("like_yn")
    var likeYn = 0

    @SerializedName("sdate")
    var sdate: String? = null

    @SerializedName("locate_idx")
    var specificIndex = 0

    @SerializedName("hashtagList")
    var hashtagList: List<Hashtag>? = null

    @SerializedName("star")
    var star: Star? = null

    @SerializedName("author")
    var author: Author? = null

    @SerializedName("video")
    var video: Video? = null

    @SerializedName("imageList")
    var imageList: ArrayList<ImageData>? = null

    @SerializedName("news")
    var news: News? = null

    @SerializedName("next_contents_code")
    var nextContentCode = 0

    @SerializedName("contents_meta_tag")
    var crawlingData: CrawlingData? = null

    /**
     * Example: tags "idol", "new song", null give "#new_song " with a trailing space; a null,
     * empty or one-tag list gives an empty string.
     */
    val hashTagString: String
        get() {
            // The first tag is skipped, so it is left out of the result
            val sb = StringBuilder()
            if (hashtagList != null) {
                // The shared Hashtag objects are not changed, so later reads and parceling still
                // see every tag.
                for (hashtag in hashtagList!!.drop(1)) {
                    if (hashtag.tag != null) {
                        sb.append("#").append(hashtag.tag!!.replace(" ", "_")).append(" ")
                    }
                }
            }
            return sb.toString()
        }

    constructor()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Enums travel as ordinals, so reordering ContentType or AuthorType constants changes how
        // stored parcels read back, and an out-of-range ordinal makes values()[...] throw.
        dest.writeInt(contentType.ordinal)
        dest.writeInt(contentCode)
        dest.writeInt(writerType.ordinal)
        dest.writeString(contents)
        dest.writeInt(playCnt)
        dest.writeInt(commentCnt)
        dest.writeInt(likeCnt)
        dest.writeInt(shareCnt)
        dest.writeInt(likeYn)
        dest.writeString(sdate)
        dest.writeInt(specificIndex)
        // writeTypedList marks a null list, so createTypedArrayList gives null back and
        // hashtagList and imageList stay null across the trip.
        dest.writeTypedList(hashtagList)
        // A null star, author, video, news or crawlingData is written as a null marker and comes
        // back as null from readParcelable.
        dest.writeParcelable(star, flags)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(video, flags)
        dest.writeTypedList(imageList)
        dest.writeParcelable(news, flags)
        dest.writeInt(nextContentCode)
        dest.writeParcelable(crawlingData, flags)
    }

    constructor(source: Parcel) : super(source) {
        contentType = ContentType.values()[source.readInt()]
        contentCode = source.readInt()
        writerType = AuthorType.values()[source.readInt()]
        contents = source.readString()
        playCnt = source.readInt()
        commentCnt = source.readInt()
        likeCnt = source.readInt()
        shareCnt = source.readInt()
        likeYn = source.readInt()
        sdate = source.readString()
        specificIndex = source.readInt()
        hashtagList = source.createTypedArrayList(Hashtag.CREATOR)
        // Each nested type is read with its own class's loader so readParcelable can find that
        // type's CREATOR.
        star = source.readParcelable(Star::class.java.classLoader)
        author = source.readParcelable(Author::class.java.classLoader)
        video = source.readParcelable(Video::class.java.classLoader)
        imageList = source.createTypedArrayList(ImageData.CREATOR)
        news = source.readParcelable(News::class.java.classLoader)
        nextContentCode = source.readInt()
        crawlingData = source.readParcelable(CrawlingData::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentItem> = object : Parcelable.Creator<ContentItem> {
            override fun createFromParcel(source: Parcel): ContentItem {
                return ContentItem(source)
            }

            override fun newArray(size: Int): Array<ContentItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
