/*
 * Shows the vote candidate list together with the signed-in user's nickname, credit, coin and a
 * tickets popup, all fed by a fragment-scoped VoteViewModel through LiveData. The candidate list
 * is one ArrayList shared with VoteAdapter, and the items observer refills it in place before
 * notifying the adapter. Picking a sort option, tapping the toolbar or refreshing calls into the
 * view model to reload. Actions that need an account open a login dialog carrying a nextAction
 * string, and an AccountChangedEvent arriving over EventBus resumes that action using the last
 * selected position. initBinding must run in onCreateView before onActivityCreated builds the
 * adapter, spinner and observers.
 */
package com.ixretor.whosfan.vote

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.platform.MaterialElevationScale
import com.ixretor.whosfan.R
import com.ixretor.whosfan.UriRouter
import com.ixretor.whosfan.WFToolbar
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.dialog.AlertDialogFragment
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.databinding.VoteBinding
import com.ixretor.whosfan.event2.AccountChangedEvent
import com.ixretor.whosfan.resources.RankPopup
import com.ixretor.whosfan.vote.listener.VoteSelectionListener
import com.ixretor.whosfan.vote.viewmodel.VoteViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat
import java.util.Locale

class VoteFragment : Fragment(), ToolbarOwner, VoteSelectionListener {

     /**
      * The language is read once when the companion is initialised, so it is used for the store
      * URL and the Korean-only label without tracking later locale changes.
      */
     companion object Factory {
        private val language: String = Locale.getDefault().language
        @JvmStatic
        fun newInstance(): VoteFragment = VoteFragment().apply { arguments = Bundle() }
    }

    /**
     * Set by onSelected and later used as an index into items when an AccountChangedEvent resumes
     * a vote or event action.
     */
    private var selectedPosition: Int = 0
    /**
     * Caps the extra user-detail load that onResume requests at one per fragment instance.
     */
    private var loginCheckCount = 0

    /**
     * The same instance is assigned to the adapter in setupRecyclerView, so it must be cleared and
     * refilled in place, never reassigned, or the adapter would keep showing the old list.
     */
    private var items: ArrayList<CandidateInfo> = ArrayList<CandidateInfo>()
    private lateinit var adapter: VoteAdapter
    /**
     * Groups thousands, so 1234567 becomes "1,234,567".
     */
    private var numberFormat = DecimalFormat("###,###")
    private lateinit var binding: VoteBinding
    private lateinit var viewModel: VoteViewModel
    /**
     * Each of these getters runs findViewById on requireView() on every access, so using one
     * before onCreateView returns or after the view is destroyed throws IllegalStateException.
     */
    private val txt_nickname: TextView get() = requireView().findViewById(R.id.txt_nickname)
    private val isLogined_view: View get() = requireView().findViewById(R.id.isLogined_view)
    private val txt_sir: View get() = requireView().findViewById(R.id.txt_sir)
    private val txt_credit: TextView get() = requireView().findViewById(R.id.txt_credit)
    private val txt_coin: TextView get() = requireView().findViewById(R.id.txt_coin)
    private val vote_recyclerview: RecyclerView get() = requireView().findViewById(R.id.vote_recyclerview)
    private val sort_spinner: Spinner get() = requireView().findViewById(R.id.sort_spinner)
    private val btn_refresh: View get() = requireView().findViewById(R.id.btn_refresh)
    private val my_tickets_view: View get() = requireView().findViewById(R.id.my_tickets_view)

    /**
     * Starts as an empty popup so that the user-detail observer always has a target, and is
     * replaced in onActivityCreated once my_tickets_view can serve as its anchor.
     */
    var myTickets: RankPopup = RankPopup()
        private set

    private fun openPurchaseStore() {
        // Wraps the percent-encoded store address in the app's own deep-link scheme, appends the
        // device language, and hands it to UriRouter.
        val url = Uri.parse("whosfan://open?url=http%3A%2F%2Fevent.votechart.example%2Fpurchase%2Fstore?lang=$language")
        UriRouter.openFromActivity(url, activity as FragmentActivity)
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ixretor_vote, container, false)
        // Scoped to this fragment, so the view model survives view recreation; it also receives
        // the binding so that it can reach the same views.
        viewModel = ViewModelProvider(this,
           ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(VoteViewModel::class.java)

        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.binding = binding
    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    override fun setToolbar(toolbar: WFToolbar?) {
        toolbar?.apply {
            setTitle("")
            setBackgroundColor(Color.WHITE)

            setTitleTextColor(resources.getColor(R.color.vote_title))

            setDisplayShowLogoEnabled(true)
            setTitleSize(22f)
            setLogoImage(R.drawable.icon_header)
            setDisplayShowTitleEnabled(true)

            setOnClickListener{
                binding.progressLayout.progressView.visibility = View.VISIBLE
                onRefresh()
            }

            setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
                override fun onMenuItemClick(menuId: Int) {
                    activity?.let {
                        if (!it.isFinishing && it is WFToolbar.MenuItemClickListener) {
                            it.onMenuItemClick(menuId)
                        }
                    }

                    if (menuId == R.id.ab_store) {
                        val account = WFAccount.get()
                        if (account?.info != null) {
                            openPurchaseStore()
                        } else {
                            showLoginRequired("store")
                        }
                    }
                }
            })
        }
    }

    /**
     * While an account with info exists, every call shows the nickname and requests user detail.
     * With update true, one more request is made, but only until loginCheckCount reaches 1.
     * Without an account, the logged-in block is hidden.
     */
    private fun updateLoginState(update: Boolean) {

        val account = WFAccount.get()

        if(account != null && account!!.info != null) {

            updateAuthToken(account!!)

            txt_nickname.setText(account?.info!!.nickname)

            if(update && loginCheckCount < 1) {
                updateAuthToken(account!!)
                loginCheckCount++
            }
            isLogined_view.visibility = View.VISIBLE

            // The txt_sir label appears only when the default language is "ko".
            if(language.equals("ko")) {
                txt_sir.visibility = View.VISIBLE
            } else {
                txt_sir.visibility = View.GONE
            }
        } else {
            isLogined_view.visibility = View.GONE
        }

    }

    override fun onSelected(type: String?, position: Int?) {
        // The position is stored before the null type check, so a later login-resumed action still
        // has the right row.
        if (position != null) {
            selectedPosition = position
        }
        if (type == null) return
        if (type == "MISSION") {
        }
    }

    private fun observeViewModel() {
        // Clears and refills the shared list so the adapter, which holds the same list, sees the
        // new rows; a null emission is not accepted by i!!.
        viewModel.getItems().observe(viewLifecycleOwner, Observer { i ->
            items.clear()
            items.addAll(i!!)
            adapter.notifyDataSetChanged()
        })
        // Credit and coin change only on non-null values, so earlier text stays otherwise, while
        // the ticket list is passed on even when it is null.
        viewModel.getUserDetailLiveData().observe(viewLifecycleOwner, Observer<UserVoteData> { data ->
            data?.credit?.let { txt_credit.text = numberFormat.format(it) }
            data?.coin?.let { txt_coin.text = numberFormat.format(it) }
            myTickets.setTickets(data?.userProductList)
        })
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        // The fragment is passed as the selection listener, which routes row choices to
        // onSelected; the view must already exist here.
        adapter = view?.context?.let { VoteAdapter(it, this, viewModel) }!!

        adapter.items = items

        vote_recyclerview.setLayoutManager(linearLayoutManager)
        vote_recyclerview.setAdapter(adapter)
    }

    private fun setupSpinner() {
        val items = resources.getStringArray(R.array.vote_spinner)
        val adapter = object : ArrayAdapter<String>(requireContext(), R.layout.spinner_item, items){
            // Drop-down rows are centred and use sans-serif, and the row matching the spinner's
            // current selection gets a light grey background.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                view.typeface = Typeface.SANS_SERIF
                // Highlight the currently selected sort option
                if (position == sort_spinner.selectedItemPosition) {
                    view.background = ColorDrawable(Color.parseColor("#F5F5F5"))
                }
                view.gravity = Gravity.CENTER
                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)

        sort_spinner.setAdapter(adapter)
        sort_spinner.setOnItemSelectedListener(sortListener)
    }

    /**
     * As a property initialiser this is assigned during construction, so it already exists when
     * setupSpinner attaches it later. A Spinner also reports its initial selection after layout,
     * which causes the first list load.
     */
    private val sortListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            binding.progressLayout.progressView.visibility = View.VISIBLE
            // The status is set before loadResults so that the load uses the newly chosen sort.
            viewModel.setStatus(position)
            viewModel.loadResults()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            exitTransition = MaterialElevationScale(false).apply {
                duration = 300
            }
            reenterTransition = MaterialElevationScale(true).apply {
                duration = 300
            }
        }

        // The adapter must exist before observeViewModel, because the items observer calls
        // adapter.notifyDataSetChanged on the lateinit property.
        setupRecyclerView()
        setupSpinner()
        observeViewModel()

        updateLoginState(false)

        // This button refreshes only the login state and user detail, not the candidate list.
        btn_refresh.setOnClickListener {updateLoginState(false)}

        myTickets = RankPopup(context, my_tickets_view, 0, "")

        my_tickets_view.setOnClickListener {
            myTickets.showTicketsPopup()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        // The guard prevents a second registration when the view is recreated while the fragment
        // object lives on; the matching unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: AccountChangedEvent) {
        when (event.nextAction) {
            "vote_detail" -> {
                context?.let {
                    val voteId = items[selectedPosition]?.voteCount ?: return
                    viewModel.openVote(it, voteId)
                }
            }
            "event_detail" -> {
                val url = items[selectedPosition]?.thumbnailUrl ?: return
                context?.let {
                    viewModel.openEventDetail(it, url)
                }
            }
            "store" -> {
                openPurchaseStore()
            }
        }
    }

    /**
     * Setting the same adapter again makes the RecyclerView drop and rebind its rows, and
     * loadResults then reloads using whatever status the spinner last set.
     */
    fun onRefresh() {
        updateLoginState(false)

        vote_recyclerview.setAdapter(adapter)

        viewModel.loadResults()
    }

    override fun onResume() {
        super.onResume()
        // Passing true allows the one extra user-detail request counted by loginCheckCount.
        updateLoginState(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateAuthToken(account : WFAccount) {
        val authToken = account.authorizationToken
        viewModel
            .loadUserDetail(authToken)
    }

    /**
     * The nextAction travels to the dialog in the bundle under "nextAction", and the dialog is
     * shown only while an activity is attached.
     */
    private fun showLoginRequired(nextAction: String?) {

        val bundle = Bundle().apply { putString("nextAction", nextAction) }

        AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, bundle).also { dlg ->
            activity?.supportFragmentManager?.let {
                dlg.show(it, "dlg_login")
            }
        }
    }

}
