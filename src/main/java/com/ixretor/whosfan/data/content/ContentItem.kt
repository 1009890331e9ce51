package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.ixretor.whosfan.data.State
import com.ixretor.whosfan.data.star.Star

import f.f.d.y.c

/**
 * Parcelable content entry; the superclass State writes and reads its own fields before the ones
 * here.
 */
class ContentItem : State, Parcelable {

    @c("type")
    var contentType = ContentType.NEWS

    @c("writer_type")
    var writerType = AuthorType.USER

    @c("contents_code")
    var contentCode = 0

    @c("contents")
    var contents: String? = null

    @c("play_count")
    var playCnt = 0

    @c("comment_count")
    var commentCnt = 0

    @c("like_count")
    var likeCnt = 0

    @c("share_count")
    var shareCnt = 0

    @c("like_yn")
    var likeYn = 0

    @c("sdate")
    var sdate: String? = null

    @c("locate_idx")
    var specificIndex = 0

    @c("hashtagList")
    var hashtagList: List<Hashtag>? = null

    @c("star")
    var star: Star? = null

    @c("author")
    var author: Author? = null

    @c("video")
    var video: Video? = null

    @c("imageList")
    var imageList: ArrayList<ImageData>? = null

    @c("news")
    var news: News? = null

    @c("next_contents_code")
    var nextContentCode = 0

    @c("contents_meta_tag")
    var crawlingData: CrawlingData? = null

    /**
     * Builds "#tag " pieces: for tags ["a", "new song", "b"] the result is "#new_song #b " with a
     * trailing space. A null list gives an empty string.
     */
    val hashTagString: String
        get() {
            // The first tag is cleared, so it is left out of the result
            if (hashtagList != null) {
                // The null stays on the shared Hashtag object, so later reads and parceling also
                // see this tag as cleared.
                hashtagList!![0]?.tag = null
            }
            val sb = StringBuilder()
            if (hashtagList != null) {
                for (hashtag in hashtagList!!) {
                    if (hashtag.tag != null) {
                        // Spaces become underscores so each tag stays a single token.
                        sb.append("#").append(hashtag.tag!!.replace(" ", "_")).append(" ")
                    }
                }
            }
            return sb.toString()
        }

    constructor()

    /**
     * The write order must match the Parcel constructor field for field. One shifted field
     * misreads everything after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Enums are stored as ordinals, so reordering ContentType or AuthorType constants changes
        // what is read back.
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
        // A null list is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(hashtagList)
        dest.writeParcelable(star, flags)
        dest.writeParcelable(author, flags)
        dest.writeParcelable(video, flags)
        dest.writeTypedList(imageList)
        dest.writeParcelable(news, flags)
        dest.writeInt(nextContentCode)
        dest.writeParcelable(crawlingData, flags)
    }

    /**
     * super(source) runs first to consume the State fields that super.writeToParcel wrote.
     */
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
