/*
 * Writes a comment or a reply on a vote, allowing at most one photo. onCreate reads the vote id,
 * optional parent comment id and depth from the intent. postContent sends them, with the text and
 * uploaded images, to writeVoteComment2, and commentCallback sends every outcome to
 * handleWriteResult. On success it returns RESULT_OK with the parent id to the caller; a low
 * balance shows an error dialog; any other failure just closes the screen.
 */
package com.ixretor.whosfan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.ContentApiClient
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.content.Comment

class VoteWriteCommentActivity : WriteActivity() {

    private var voteId: String? = null

    /** Parent comment ID */
    private var parentCommentId: String? = null
    /**
     * Depth is kept as a string and sent to the server as is; "0" is used when no depth is given.
     */
    private var depth: String = "0"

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

        return "image/mobile/vote/" + account.info.userNum + "/" + voteId + "/" + time
    }

    override fun postContent() {
        // The text comes from getLimitedContents rather than directly from etContents.
        content = getLimitedContents()

        val api = ApiManager.getApi(ContentApiClient::class.java)

        api.writeVoteComment2(voteId, parentCommentId, depth, content, uploadedImages, commentCallback)
    }

    private val commentCallback = object : ApiCallback<BaseResponse<Comment>>() {
        override fun onResponse(data: BaseResponse<Comment>?) {
            hideProgress()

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

    private fun handleWriteResult(result: Comment?) {
        if (isFinishing || isDestroyed) {
            return
        }

        // The parent id goes back in the result so the caller can tell which thread to refresh; it
        // is null for a top-level comment.
        if (result != null && result.state.equals("SUCCESS", true)) {
            val intent = Intent().apply {
                putExtra("parentCommentId", parentCommentId)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (result != null && result.state.equals("BALANCE_INSUFFICIENT", true)) {
            showErrorDialog(R.string.msg_credit_not_enough_write_post)
        } else {
            // Other failures close the screen without calling setResult, so the caller gets
            // Android's default RESULT_CANCELED.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.let { extras ->
            voteId = extras.getString("id")
            parentCommentId = extras.getString("parentCommentId")
            // A missing depth extra falls back to "0".
            depth = extras.getString("depth") ?: "0"
        }

        setTitle(R.string.input_comment)
        etContents?.setHint(R.string.hint_write_contents_comment)
    }

    companion object IntentFactory {

        fun newIntent(context: Context, voteId: String, parentId: String?, depth: String): Intent {
            val intent = Intent(context, VoteWriteCommentActivity::class.java)
            intent.putExtra("id", voteId)
            intent.putExtra("parentCommentId", parentId)
            intent.putExtra("depth", depth)
            return intent
        }
    }
}
