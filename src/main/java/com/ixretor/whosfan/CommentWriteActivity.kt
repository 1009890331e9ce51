/*
 * Writes a comment or a reply, on an event when type is 1 and on a regular target otherwise,
 * allowing at most one photo. onCreate reads the type, target id and optional parent comment from
 * the intent, and uses the parent to work out the reply's parentId. postContent sends the text and
 * uploaded images to the matching ContentApiClient endpoint, and every outcome reaches
 * handleWriteResult through commentCallback. On success, the returned Comment is filled in
 * locally, posted on EventBus as CommentPostedEvent, and the activity finishes. On failure, the
 * activity stays open.
 */
package com.ixretor.whosfan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.ContentApiClient
import com.ixretor.whosfan.common.util.FormatUtils
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.content.Author
import com.ixretor.whosfan.data.content.Comment
import com.ixretor.whosfan.data.content.ImageData
import com.ixretor.whosfan.event2.CommentPostedEvent
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone

class CommentWriteActivity : WriteActivity() {

    /**
     * Defaults to 2, the non-event path; a missing "type" extra reads as 0, which also takes that
     * path.
     */
    private var type = 2
    private var targetId = -1
    /**
     * 0 means a top-level comment; any positive value makes the comment a reply.
     */
    private var parentId = 0
    private var parentComment: Comment? = null
    private var content = ""

    override fun getMaxPhotoCount(): Int {
        return 1
    }

    override fun isCrawlingEnabled(): Boolean {
        return false
    }

    override fun isHashtagEnabled(): Boolean {
        return false
    }

    override fun createImagePath(): String {
        val time = System.currentTimeMillis()

        // For example, with type 1, userNum 7 and targetId 42, the path is
        // "image/mobile/event/7/42/" followed by the current milliseconds.
        return if (type == 1) {
            "image/mobile/event/" + account.info.userNum + "/" + targetId + "/" + time
        } else {
            "image/mobile/comment/" + account.info.userNum + "/" + targetId + "/" + time
        }
    }

    private val commentCallback = object : ApiCallback<BaseResponse<Comment>>() {
        override fun onResponse(data: BaseResponse<Comment>?) {
            hideProgress()

            // A null response body is treated the same as a network error.
            if (data == null) {
                onError(null)
                return
            }

            if (data.isSuccess()) {
                handleWriteResult(data.data)
            } else {
                handleWriteResult(null)
            }
        }

        override fun onError(error: Throwable?) {
            hideProgress()

            handleWriteResult(null)
        }
    }

    override fun postContent() {
        content = etContents.text.toString()

        val api = ApiManager.getApi(ContentApiClient::class.java)

        if (type == 1) {
            api.writeEventComment2(targetId, content, uploadedImages, commentCallback)
        } else {
            api.writeComment2(targetId, parentId, content, uploadedImages, commentCallback)
        }
    }

    private fun handleWriteResult(result: Comment?) {
        // The callback can arrive after the user has left; skipping here avoids a dialog or toast
        // on an activity that is closing.
        if (isFinishing || isDestroyed) {
            return
        }

        // The state is matched ignoring case; a null result or any other state ends in a failure
        // toast and leaves the activity open so the text is not lost.
        if (result != null && result.state.equals("SUCCESS", true)) {
            finishWithComment(result)
        } else if (result != null && result.state.equals("BALANCE_INSUFFICIENT", true)) {
            showErrorDialog(R.string.msg_credit_not_enough_write_post)
        } else {
            Toast.makeText(this, R.string.msg_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun finishWithComment(comment: Comment) {
        // The returned comment is overwritten with the parent id and text known locally, so
        // listeners receive what the user actually wrote.
        comment.parentId = parentId
        comment.comment = content

        if (parentId > 0) {
            comment.depth = 1
        } else {
            comment.depth = 0
        }

        // Subtracts the default zone's raw offset, which ignores daylight saving, from the current
        // time before formatting; for example, a +9 hour zone stamps a time 9 hours earlier than
        // local now.
        val timeZone = TimeZone.getDefault()
        val offset = timeZone.rawOffset
        val timeMillis = System.currentTimeMillis()
        comment.rDate = FormatUtils.formatMillis(timeMillis - offset, "yyyy-MM-dd HH:mm:ss.SSS")
        val author = Author()
        author.profile = account.info.profile
        author.id = account.info.userNum
        author.name = account.info.nickname
        comment.author = author

        // Only the first upload is used, which matches the one-photo limit; imageUrl holds the
        // local file path, not a server URL.
        if (uploadedImages != null && uploadedImages!!.size > 0) {
            val imageAttach = uploadedImages!![0]
            val imageData = ImageData().apply {
                this.imageUrl = imageAttach.file.absolutePath
                this.width = imageAttach.width
                this.height = imageAttach.height
            }
            comment.imageFile = imageData
        }

        // Carries over the parent's parentAdapterPosition so the receiver can place the reply in
        // its list.
        parentComment?.let { parent ->
            comment.parentAdapterPosition = parent.parentAdapterPosition
        }

        // The event is posted before finish() so that subscribers update their lists while this
        // screen closes.
        EventBus.getDefault().post(CommentPostedEvent(comment))

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.let { extras ->
            type = extras.getInt("type")
            targetId = extras.getInt("id", -1)
            parentComment = extras.getParcelable("parentComment")
        }

        // Keeps threads one level deep: replying to comment 5 (depth 0) gives parentId 5, and
        // replying to reply 9 whose parentId is 5 also gives parentId 5.
        parentComment?.let { parent ->
            parentId = if (parent.depth > 0) parent.parentId else parent.id
        }

        setTitle(R.string.input_comment)
        etContents?.setHint(R.string.hint_write_contents_comment)
    }

    companion object IntentFactory {
        /**
         * Pass null as comment for a top-level comment; the parent is sent as a parcelable extra.
         */
        fun newIntent(context: Context, type: Int, id: Int, comment: Comment?): Intent {
            return Intent(context, CommentWriteActivity::class.java).apply {
                putExtra("type", type)
                putExtra("id", id)
                putExtra("parentComment", comment)
            }
        }
    }
}
