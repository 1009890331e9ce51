/*
 * Shows one vote's web page in the shared web view fragment and connects it to native comment
 * writing and sharing. newInstance packs the page URL, vote id and an optional deep link into
 * arguments; onCreate reads the id, and onActivityCreated replays the deep link once. Links loaded
 * with the whosfan scheme go through handleDeepLink, which opens the comment writer or the share
 * chooser. Both require a signed-in account and otherwise show a login dialog tagged with a next
 * action, which onEvent resumes after an AccountChangedEvent. The writer's result is pushed back
 * into the page through a JavaScript refresh call.
 */
package com.ixretor.whosfan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.FacebookSdk
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.ContentApiClient
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment.ChooserItem
import com.ixretor.whosfan.common.util.NetworkUtils
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.community.CommunityActivity
import com.ixretor.whosfan.content.ShareDialogs
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.event2.AccountChangedEvent
import com.ixretor.whosfan.share.ClipboardShare
import com.ixretor.whosfan.share.Sharer
import com.ixretor.whosfan.share.SystemShare
import com.ixretor.whosfan.share.facebook.FacebookShare
import com.ixretor.whosfan.share.twitter.TwitterShare
import com.mopub.common.util.Intents
import java.util.Locale

class VoteDetailFragment : IxretorWebViewFragment(), ToolbarOwner {
    /**
     * Read from arguments in onCreate; while it is null or empty, comment writing does nothing and
     * shares pass null.
     */
    var voteId: String? = null
        private set
    /**
     * Kept so that a comment request interrupted by login can be retried from onEvent with the
     * same reply target.
     */
    private var parentCommentId: String? = null
    /**
     * Held as a String because it passes straight from a query parameter to the writer activity;
     * "0" when none is given.
     */
    private var depth = "0"

    /**
     * With a parent id the page's reply-to-reply section is refreshed, otherwise the top-level
     * reply section; both arguments are quoted with jsString so they can be placed inside the
     * javascript: URL.
     */
    private fun refreshReplies(status: String, parentId: String?) {
        val url: String
        if (!parentId.isNullOrEmpty()) {
            url = "javascript:refreshReReplySection(" + jsString(status) + ", " + jsString(parentId) + ")"
        } else {
            url = "javascript:refreshReplySection(" + jsString(status) + ")"
        }
        currentWebView.loadUrl(url)
    }

    private fun jsString(value: String): String {
        val sb = StringBuilder("'")
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') {
                sb.append(c)
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", c.toInt()))
            }
        }
        sb.append("'")
        return sb.toString()
    }

    override fun createWebViewClient(): IxretorWebViewFragment.PageClient {
        return VoteWebViewClient(this)
    }

    internal class VoteWebViewClient(f: VoteDetailFragment) : IxretorWebViewFragment.PageClient(f) {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String): Boolean {
            val f = fragmentRef.get() ?: return false
            val ctx = f.context ?: return false
            // Without a network every navigation is stopped and an error screen opens instead,
            // even for links the base client could handle.
            if (!NetworkUtils.isNetworkAvailable(ctx)) {
                AppUtils.openErrorScreen(ctx, 2)
                return true
            }
            // The cast holds because only createWebViewClient builds this client, and it passes
            // this fragment.
            val vdf = f as VoteDetailFragment
            val uri = Uri.parse(url)
            var handled = false

            if ("whosfan".equals(uri.scheme, true)) {
                handled = vdf.handleDeepLink(uri)
            }

            // The base client's handling runs only when the deep link did not claim the URL.
            if (!handled) {
                handled = super.shouldOverrideUrlLoading(view, url)
            }
            // The start host is checked whatever handled says: a path of /42 splits into "" and
            // "42", so the community screen opens for id 42 through the application context. A
            // missing or non-numeric id returns the current handled value.
            if ("start".equals(uri.host, true)) {
                val pathArr = uri.path?.split("/")
                val id: Int = pathArr?.getOrNull(1)?.toIntOrNull() ?: return handled
                val intent =
                    CommunityActivity.createIntentById(FacebookSdk.getApplicationContext(), id)
                Intents.startActivity(FacebookSdk.getApplicationContext(), intent)
             } else if (!handled && "star".equals(uri.host, true)) {
                handled = UriRouter.openFromFragment(uri, f)
            }

            return handled
        }
    }

    /**
     * Stores the reply target before the login check so onEvent can resume with it; the request
     * code 1000 must match the check in onActivityResult.
     */
    fun openCommentWriter(parentId: String?, depth: String) {
        this.parentCommentId = parentId
        this.depth = depth

        val account = WFAccount.get()
        if (account?.info == null) {
            showLoginDialog("vote_write_comment")
            return
        }
        val voteId = this.voteId
        if (voteId == null || voteId.isEmpty()) {
            return
        }

        val ctx = requireContext()
        startActivityForResult(VoteWriteCommentActivity.newIntent(ctx, voteId, parentId, depth), 1000)
    }

    fun handleDeepLink(uri: Uri): Boolean {
        if ("vote".equals(uri.host, ignoreCase = true)) {
            // Expected form: whosfan://vote/{voteId}/{command}
            var path = uri.path
            if (path == null) {
                path = ""
            }
            // Stripping the leading slash makes the id the first split part; otherwise parts[0]
            // would be empty.
            if (path.startsWith("/")) {
                path = path.substring("/".length)
            }
            val parts = path.split("/")
            var voteId: String? = null
            if (parts.isNotEmpty()) {
                voteId = parts[0]
            }
            var command: String? = null
            if (parts.size > 1) {
                command = parts[1]
                if ("comment".equals(command, true)) {
                    val parentId = uri.getQueryParameter("parentid")
                    // Depth falls back to "0" when the query has none, matching the field's
                    // initial value.
                    val depth = uri.getQueryParameter("depth") ?: "0"
                    openCommentWriter(parentId, depth)
                    return true
                } else if ("share".equals(command, true)) {
                    openShareChooser()
                    return true
                }
            }
        }
        return false
    }

    fun openShareChooser() {
        val account = WFAccount.get()
        if (account?.info == null) {
            showLoginDialog("vote_share")
            return
        }
        // The chooser is a child fragment, so it follows this fragment's lifecycle; selections
        // come back through ChooserListener.
        val dlg = ShareDialogs.createShareChooser(resources)
        dlg.setListener(ChooserListener())
        dlg.show(childFragmentManager, "dlg_share")
    }

    override fun setToolbar(toolbar: WFToolbar?) {
        // The page supplies its own navigation, so the shared toolbar is hidden.
        toolbar?.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Start from deeplink
        val uri: Uri? = arguments?.getParcelable<Uri>("vote_deeplink")
        if (uri != null) {
            // Removing the argument before handling keeps a recreated fragment from replaying the
            // same deep link.
            arguments?.remove("vote_deeplink")
            handleDeepLink(uri)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            val parentCommentId = data?.getStringExtra("parentCommentId")
            // A cancel or any other non-OK result still refreshes the page, with "00" in place of
            // "11"; the parent id in the result picks which section reloads.
            val status = if (resultCode == Activity.RESULT_OK) "11" else "00"
            refreshReplies(status, parentCommentId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        voteId = arguments?.getString("vote_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        swipeLayout.run {
            // Pull-to-refresh is turned off for this page; swipeLayout comes from the base
            // onCreateView, so this must follow the super call.
            isEnabled = false
        }

        return rootView
    }

    override fun onEvent(event: AccountChangedEvent?) {
        event ?: return
        // The next action matches the string given to showLoginDialog, so only the interrupted
        // action resumes; other events are ignored.
        if ("vote_write_comment".equals(event.nextAction, ignoreCase = true)) {
            openCommentWriter(parentCommentId, depth)
        } else if ("vote_share".equals(event?.nextAction, ignoreCase = true)) {
            openShareChooser()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onScrollChanged() {
    }

    inner class ChooserListener : BottomChooserDialogFragment.ItemSelectedListener<ChooserItem> {
        override fun onItemSelected(item: ChooserItem, value: String?) {
            // Item keys 0 to 3 select the four share channels; any other key gives null, so
            // nothing is shared or logged.
            var sharer: Sharer? = if (item.key == 0) {
                FacebookShare()
            } else if (item.key == 1) {
                TwitterShare()
            } else if (item.key == 2) {
                ClipboardShare()
            } else if (item.key == 3) {
                SystemShare()
            } else {
                null
            }
            // The share is logged only when shareVote reports success; a missing channel code is
            // logged as SYS.
            val success = sharer?.shareVote(this@VoteDetailFragment, voteId) ?: false
            if (success) {
                val channel = sharer?.channelCode ?: "SYS"
                val api = ApiManager.getApi(ContentApiClient::class.java)
                api.logShare2("vote", voteId, channel)
            }
        }
    }

    companion object {
        fun newInstance(voteId: String, userCode: String?, deepLink: Uri?): VoteDetailFragment {
            val locale = Locale.getDefault()
            // The page language follows the device locale's language code, and the user code is
            // appended only when one is given.
            var url = "http://event.votes.example/vote/detail/$voteId?lang=${locale.language}"
            if (userCode != null) {
                url += "&code=$userCode"
            }
            val f = VoteDetailFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("vote_id", voteId)
            // A null deep link is stored as null, and onActivityCreated then skips it.
            args.putParcelable("vote_deeplink", deepLink)
            f.arguments = args
            return f
        }
    }
}
