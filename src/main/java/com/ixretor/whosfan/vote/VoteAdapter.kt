/*
 * Binds a list of CandidateInfo entries to RecyclerView rows and routes each row click by login
 * state and by the entry's photoUrl. onCreateViewHolder inflates a row binding and wraps it in a
 * VoteViewHolder, and onBindViewHolder attaches the click handler and then hands the entry to the
 * holder. Logged-out users get a login dialog and the VoteSelectionListener is told what was
 * tapped. Logged-in users go either to a vote page through UriRouter or to an event detail screen
 * through DefaultActivity. The caller must assign items, and context must be an activity, because
 * the dialog and router calls cast it.
 */
package com.ixretor.whosfan.vote

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixretor.whosfan.DefaultActivity
import com.ixretor.whosfan.R
import com.ixretor.whosfan.UriRouter
import com.ixretor.whosfan.common.dialog.AlertDialogFragment
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.databinding.VoteRecyclerviewItemBinding
import com.ixretor.whosfan.event.EventDetailFragment
import com.ixretor.whosfan.vote.listener.VoteSelectionListener
import com.ixretor.whosfan.vote.viewmodel.VoteViewModel
import com.mopub.common.util.Intents

class VoteAdapter(
        private val context: Context
        , mCallback: VoteSelectionListener
        , private val viewModel: VoteViewModel
) : RecyclerView.Adapter<VoteViewHolder>() {

    private val callback: VoteSelectionListener = mCallback

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the row inflated most
     * recently.
     */
    lateinit var binding: VoteRecyclerviewItemBinding

    var items :List<CandidateInfo> = ArrayList<CandidateInfo>()

    override fun getItemCount(): Int {
        return this.items.size
    }


    /**
     * The index argument is not used; the position comes from the holder at bind time, and the
     * click listener captures it and reads items again when the row is tapped.
     */
    override fun onBindViewHolder(holder: VoteViewHolder, index : Int) {
        val position = holder.bindingAdapterPosition
        holder.itemView.setOnClickListener {
            // Treated as logged out when either the account or its info is null.
            if (WFAccount.get()?.info == null) {

                var nextAction: String = ""
                var type = ""

                // A null photoUrl is treated as a regular vote.
                // "MISSION" routes to the event flow.
                if (items[position].photoUrl == "MISSION") {
                    // For example, photoUrl "MISSION" gives nextAction "event_detail" and type
                    // "MISSION", while any other value gives "vote_detail".
                    nextAction = "event_detail"
                    type ="MISSION"
                } else {
                    nextAction = "vote_detail"
                }
                submitVote(
                        nextAction
                        , type
                        , position)

            } else if (items[position].photoUrl != "MISSION") {
                // voteCount is passed as the vote index, so a null voteCount makes the click do
                // nothing.
                items[position].voteCount?.let { openVotePage(it) }
            } else {
                // MISSION entries carry their event id in thumbnailUrl.
                openEventDetail(items[position].thumbnailUrl)
            }
        }
        // VoteViewHolder requires API 23. On older devices the row keeps its click handler but its
        // content is never bound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
           return
        }

        holder.bind(items[position],context, viewModel, position)


    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        binding = VoteRecyclerviewItemBinding.inflate(layoutInflater, parent, false )
        return VoteViewHolder(binding = binding)
    }


    //On Selcted Poll
    private fun submitVote(nextAction: String, type : String, position: Int){
        // The dialog is shown first, and then the listener receives the type and position so it
        // can act on the choice.
        showLoginDialog(nextAction)
        callback.onSelected(type, position)
    }


    /***
     * 비 로그인 유저의 구분값 : 투표 / 이벤트 참여를 구분하여 투표 or 이베트 참여팝업을 띄워 준다.
     */
    private fun showLoginDialog(nextAction: String) {
        // The nextAction string travels in the dialog's argument bundle.
        val fragment = AlertDialogFragment.newInstance(
                0,
                R.string.msg_login_required,
                R.string.ok,
                Bundle().also {
                    it.putString("nextAction", nextAction)
                }
        )
        // Requires context to be an AppCompatActivity, otherwise the cast throws; the dialog is
        // tagged "dlg_login".
        fragment.show((context as AppCompatActivity).getSupportFragmentManager(), "dlg_login")
    }


    //일반 투표 참가 화면로 이동
    private fun openVotePage(voteIdx: Int) {
        val uri = Uri.parse("whosfan://vote/$voteIdx")
        // Requires context to be a FragmentActivity.
        UriRouter.openFromActivity(uri, context as FragmentActivity)
    }



    private fun openEventDetail(eventId: String?) {
        val bundle = android.os.Bundle()
        // A null id leaves the bundle empty. A non-null id must be a decimal integer string, or
        // toInt throws NumberFormatException.
        eventId?.let {
            bundle.putInt("event_id", eventId.toInt())
        }
        val intent = DefaultActivity.createFragmentIntentWithArgs(
                context,
                EventDetailFragment::class.java,
                "EventDetailFragment",
                bundle
        )
        // Starts the activity from the adapter's context.
        Intents.startActivity(
                context,
                intent
        )
    }

}
