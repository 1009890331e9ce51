/*
 * Shows the albums from fetchMyAlbumList for one chosen year as a single-column list, fetched 25
 * at a time. onRefresh resets offset, total and adapter, then loadNextPage requests from the
 * current offset. albumCallback routes results into applyAlbumList, which appends items, advances
 * offset and re-enables the year button. The year button's enabled state and isLoading together
 * keep requests from overlapping. refreshPending defers a reset that arrives while a page is still
 * loading.
 */
package com.ixretor.whosfan.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.ixretor.whosfan.R
import com.ixretor.whosfan.WFToolbar
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.ApiException
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.AuthApiClient
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.dialog.NumberPickerDialog
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.util.NetworkUtils
import com.ixretor.whosfan.content.AbstractItemListFragment
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.ItemList
import com.ixretor.whosfan.data.content.Album
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.event2.RetryEvent
import com.ixretor.whosfan.scan.ScanActivity

import java.util.Calendar

/**
 * Paged list of the user's albums for one selected year, reloaded from the first page on year
 * change, scan result or RetryEvent.
 */
class AlbumListFragment : AbstractItemListFragment<Album, AlbumViewHolder>(), ToolbarOwner, NumberPickerDialog.NumberPickedListener {
    /**
     * Count of albums already received for the current year, sent as the paging offset. onRefresh
     * resets it to 0, so 0 marks a first-page load. After pages of 25 and 10 it is 35.
     */
    private var offset = 0
    /**
     * The year sent to the API. onViewCreated sets it to the current calendar year, and after that
     * only onNumberPicked changes it.
     */
    private var selectedYear = 0
    /**
     * Set when a reload is asked for while a page is in flight; that page's response is dropped
     * and the first page is requested again once it arrives.
     */
    private var refreshPending = false

    private val buttonClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btn_year -> {
                    showYearPicker()
                }
                R.id.btn_auth_album -> {
                    openScanner()
                }
            }
        }
    }

    /**
     * One callback is shared by every page request. Errors clear isLoading and then, depending on
     * the exception and on network availability, either open error screen 2 or apply an empty
     * result. Null and unsuccessful responses, including the PM error case, apply null so the
     * loader and year button are restored.
     */
    private val albumCallback: ApiCallback<BaseResponse<ItemList<Album>>> = object : ApiCallback<BaseResponse<ItemList<Album>>>() {
        protected override fun onError(e: Throwable?) {
            isLoading = false
            if (e is ApiException != false || !NetworkUtils.isNetworkAvailable(context)) {
                AppUtils.openErrorScreen(activity, 2)
            } else {
                applyAlbumList(null)
            }
        }

        override fun onResponse(response: BaseResponse<ItemList<Album>>?) {
            // The response can arrive after the fragment is detached, and touching views then
            // would fail, so it is dropped.
            if (!isAdded()) {
                return
            }
            if (response == null) {
                applyAlbumList(null)
            } else if (response.isSuccess()) {
                applyAlbumList(response.data)
            } else if (response.isPMError()) {
                applyAlbumList(null)
                AppUtils.showPmDialogFromFragment(this@AlbumListFragment)
            } else {
                applyAlbumList(null)
            }
        }
    }

    /**
     * Does nothing when WFAccount.get() returns null. The scan result comes back through
     * onActivityResult under the same request code.
     */
    private fun openScanner() {
        if(WFAccount.get() != null) {
            val intent = ScanActivity.createIntent(getContext(), "scan_qr", null)
            // 300 is the request code for the QR scan result
            startActivityForResult(intent, 300);
        }
    }

    /**
     * The picker range runs from 2019 to the current year and starts on the selected year. The
     * fragment receives the pick through its NumberPickedListener implementation.
     */
    private fun showYearPicker() {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        NumberPickerDialog(2019, currentYear, selectedYear)
            .show(getChildFragmentManager(), "dlg")
    }

    /**
     * Every successful response, and every non-API error, ends here. The method clears isLoading
     * before its own isAdded check.
     */
    private fun applyAlbumList(albumList: ItemList<Album>?) {
        isLoading = false
        if (!isAdded()) {
            return
        }
        // A reset asked for mid-flight wins. This page belongs to the old year or offset, so it is
        // discarded, and the first page is requested instead, since onRefresh has already set
        // offset to 0.
        if (refreshPending) {
            refreshPending = false
            loadNextPage()
            return
        }
        hideLoading()
        val yearButton = requireView().findViewById<Button>(R.id.btn_year)
        yearButton.setEnabled(true)
        // A null list means a failed or empty load: existing items stay, and only the empty view
        // is updated.
        if (albumList == null || albumList.itemList == null) {
            updateEmptyState()
            return
        }
        totalCount = albumList.totalCount
        // The offset grows by the number of items actually received, for example from 0 to 25
        // after a full page.
        offset += albumList.itemList!!.size
        adapter.addItems(albumList.itemList)
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Disables the year button until applyAlbumList runs, so the year cannot change while a page
     * is loading. The full loader is shown only for the first page.
     */
    override fun loadNextPage() {
        val yearButton = requireView().findViewById<Button>(R.id.btn_year)
        yearButton.setEnabled(false)
        isLoading = true
        if (offset == 0) {
            showLoading()
        }
        ApiManager.getApi(AuthApiClient::class.java).fetchMyAlbumList(selectedYear, offset, 25, albumCallback)
    }

    override fun setToolbar(mainToolbar: WFToolbar?) {
        // A null toolbar is ignored. The back menu item finishes the host through AppUtils.
        mainToolbar?.let {
            mainToolbar.setTitle(R.string.view_my_album)
            mainToolbar.setDisplayShowLogoEnabled(false)
            mainToolbar.setDisplayShowTitleEnabled(true)
            mainToolbar.setDisplayShowBackEnabled(true)
            mainToolbar.setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
                override fun onMenuItemClick(menuId: Int) {
                    when (menuId) {
                        R.id.ab_back -> AppUtils.finishFragmentActivity(this@AlbumListFragment)
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request 300 triggers a reload, whatever the resultCode, including a
        // cancelled scan.
        if(requestCode == 300) {
            onRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment stays registered from onCreate to onDestroy, so a RetryEvent can arrive
        // while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: RetryEvent){
        // Without a view there is nothing to refresh; onViewCreated reloads the first page.
        if (view == null) return
        onRefresh()
    }

    override fun createAdapter(): AlbumAdapter {
        return AlbumAdapter(this)
    }

    protected override fun getSpanCount(): Int {
        return 1
    }

    protected override fun getLayoutResId(): Int {
        return R.layout.frg_album
    }

    override fun handleItemClick(position: Int, itemView: View) {}

    /**
     * State is cleared before isLoading is checked, so the list empties at once even when a page
     * is in flight. Only the request itself waits, through refreshPending.
     */
    override fun onRefresh() {
        val swipeLayout = this.swipeLayout
        // The swipe spinner is hidden at once; the first-page loader from loadNextPage shows
        // progress instead.
        swipeLayout.isRefreshing = false
        offset = 0
        totalCount = 0
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        if (isLoading) {
            refreshPending = true
            return
        }
        loadNextPage()
    }

    /**
     * Each new view resets the year to the current one and reloads from the first page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedYear = Calendar.getInstance()[Calendar.YEAR]
        val yearButton = requireView().findViewById<Button>(R.id.btn_year)
        yearButton.setText(selectedYear.toString())
        val divider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_album, null)
        // The divider decoration is added only when the drawable resolves.
        if (divider != null) {
            val decoration = DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL)
            decoration.setDrawable(divider)
            recyclerView.addItemDecoration(decoration)
        }

        requireView().findViewById<Button>(R.id.btn_year).setOnClickListener(buttonClickListener)
        requireView().findViewById<Button>(R.id.btn_auth_album).setOnClickListener(buttonClickListener)
        setEmptyText(R.string.empty_my_album)
        onRefresh()
    }

    override fun onNumberPicked(value: Int) {
        // Picking the year that is already selected does nothing. Any other pick updates the
        // button label and reloads the list.
        if (selectedYear === value) return

        selectedYear = value
        val yearButton = requireView().findViewById<Button>(R.id.btn_year)
        yearButton.setText(selectedYear.toString())
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
