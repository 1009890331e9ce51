/*
 * Fills one vote row from a CandidateInfo: images through Glide, winner text, state badge, action
 * button, title and a countdown for upcoming entries. bind is the only entry point and rebuilds
 * its helpers (ResourceProvider, the state label array, the Glide RequestManager) on each call, so
 * the private bind helpers depend on bind having run first. rank serves as the state code, with 0
 * for ongoing, 1 for closed and 2 for upcoming. Because holders are recycled, each helper first
 * resets any view property that a previous state may have changed.
 */
package com.ixretor.whosfan.vote

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretor.whosfan.R
import com.ixretor.whosfan.databinding.VoteRecyclerviewItemBinding
import com.ixretor.whosfan.resources.ResourceProvider
import com.ixretor.whosfan.vote.viewmodel.VoteViewModel

@SuppressLint("ResourceType")
@RequiresApi(Build.VERSION_CODES.M)
class VoteViewHolder (
    private val binding : VoteRecyclerviewItemBinding
        ): RecyclerView.ViewHolder(binding.root) {


    private var resources : ResourceProvider? = null
    private var choices: List<String> = arrayListOf<String>()
    lateinit var glide: RequestManager
    /**
     * Holds a placeholder timer with empty callbacks until bind replaces it.
     */
    private var timer: CountDownTimer = VoteTimer(200000L, 1000L)

    fun bind(eventData: CandidateInfo, context: Context, viewModel: VoteViewModel, position: Int)  {


        resources = ResourceProvider(context)

        choices = context.resources.getStringArray(R.array.vote_spinner).toList()

        glide = Glide.with(context)

        bindImages(eventData)
        bindWinner(eventData)
        // State, button and button text are bound only when rank is non-null. The button text also
        // requires a non-null photoUrl, and otherwise keeps whatever text the recycled row last
        // had.
        eventData.rank?.let{
            bindState(it)
            bindButton(it)
            eventData.photoUrl?.let { photoUrl -> bindButtonText(it,
                    photoUrl
            ) }
        }

        bindTitle(eventData.englishName, eventData.imageUrl, eventData.rank)

        // Cancelling before replacing stops the timer of the row's previous entry from writing its
        // times into this row.
        timer.cancel()

        // Runs for at most 300 seconds and polls the view model once a second for the time left at
        // this position. Each tick reads elements 0 to 3, so the returned list needs at least four
        // entries.
        timer = object : CountDownTimer(300000L, 1000L) {
            override fun onTick(millis : Long) {
                val remainingTime = viewModel.getRemainingTime(position)
                binding.timerDd.text = remainingTime[0] //dd
                binding.timerHh.text = remainingTime[1] //hh
                binding.timerMm.text = remainingTime[2] //mm
                binding.timerSs.text = remainingTime[3] //ss
            }

            override fun onFinish() {

            }
        }
        // 예정 상태인 경우 타이머를 표시
        if (eventData.rank == 2) {
            binding.viewUpcomingTimer.visibility = View.VISIBLE
            timer.start()
        } else {
            binding.viewUpcomingTimer.visibility = View.GONE
        }

    }
    class VoteTimer(millis: Long, interval: Long) : CountDownTimer(millis, interval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

        }

    }

    private fun bindImages(
            eventData: CandidateInfo
            ):Unit {

        // The footer URL is built from voteCount; for example, voteCount 7 gives a path ending in
        // "/7.png".
        val bgFooterImage = "http://event.example/event/footer/" + eventData.voteCount + ".png"
        //Get candidateImageView
        glide.load(eventData.name)
                .error(R.drawable.vote_default_image)
                .into(binding.candidateImage)


        //set footer image
        glide.load(bgFooterImage)
                .into(binding.footerImage)


        //Set win Icon
        glide.load("")
                .into(binding.winnerIcon)

        //Add winIcon to the image if available.
        if(eventData.description!=null){
            glide.load(resources!!.getDrawable((R.drawable.icon_win)))
                    .into(binding.winnerIcon)
        }


    }


    private fun bindTitle(title: String?, period: String?, state: Int?):Unit{
        // Gravity and period visibility are reset to their defaults first, so a recycled row does
        // not keep the upcoming layout.
        binding.voteTitle.gravity = Gravity.CENTER_VERTICAL // Default vertical alignment
        binding.voteTitle.setText(title)
        binding.votePeriod.setText(period)
        binding.votePeriodView.visibility = View.VISIBLE

        when (state) {
            2 -> {
                binding.voteTitle.gravity = Gravity.CENTER
                binding.votePeriodView.visibility = View.GONE
            }
        }
    }

    private fun bindState(state: Int): Unit {

        // The state is used directly as an index into vote_spinner, so it must lie within that
        // array's bounds.
        binding.txtVoteState.setText(choices[state])
        var bgDrawable : Drawable? = resources?.getDrawable(R.drawable.bg_vote_period_black)
        // As an ARGB int, -1 is opaque white. It stays the text colour in every state except
        // upcoming.
        var txtColor = -1
        when (state) {
            0 -> {
                //Ongoing
                bgDrawable = resources?.getDrawable(R.drawable.bg_vote_period)
            }
            2 -> {
                //upcoming
                txtColor = resources!!.getColor(R.color.vote_state_upcoming)
            }

        }
        binding.txtVoteState.background = bgDrawable
        binding.txtVoteState.setTextColor(txtColor)
    }
    //Set state Button(가운데 정렬 버튼)
    private fun bindButton(state: Int): Unit {
        // Visibility and colours start from the ongoing defaults, so state 0 and unknown states
        // keep them. Closed switches to white text on pink, and upcoming hides the button.
        var bgColor = resources!!.getColor(R.color.vote_btn)
        var bgDrawable: Drawable? = resources!!.getDrawable(R.drawable.bg_vote_btn)
        binding.voteBtn.visibility = View.VISIBLE
        when (state) {
            0 -> {
                //Ongoing
            }
            1 -> {
                //Close
                bgColor = -1
                bgDrawable = resources!!.getDrawable(R.drawable.bg_vote_btn_pink)
            }
            2 -> {
                //Upcomining
                binding.voteBtn.visibility = View.GONE
            }
        }
        binding.voteBtn.setTextColor(bgColor)
        binding.voteBtn.background = bgDrawable
    }

    //Set button Text
    private fun bindButtonText(state: Int, checkText: String):Unit {


        // For example, "ENTRY" with state 0 gives participate, while any text with state 1 gives
        // view_result. Everything else gives vote.
        var txt = R.string.vote
        if (checkText =="ENTRY" && state != 1) {
            txt = R.string.participate
        } else if (state == 1) {
            txt = R.string.view_result
        } else {
            txt = R.string.vote
        }

        binding.voteBtn.setTypeface(Typeface.DEFAULT_BOLD)
        binding.voteBtn.setText(resources!!.getString(txt))
    }

    //Bind winner text
    private fun bindWinner(
            eventData: CandidateInfo ): Unit {
        // Cleared first, so a recycled row without a description shows no old winner text.
        binding.txtWinner.setText("")
        if (eventData.description != null) {
            binding.txtWinner.setText(eventData.description)
        }
    }
}
