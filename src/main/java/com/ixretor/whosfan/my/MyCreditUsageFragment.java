/*
 * Shows the signed-in user's credit history as a paged list of 25 entries per request, filtered by
 * a mode read from the arguments. loadNextPage sends a request from the current offset, and
 * usageCallback sends every outcome into onUsageLoaded. onUsageLoaded clears the loading flag,
 * appends the page and advances offset by the number of items received. onRefresh resets offset,
 * totalCount and the adapter and loads again. If a request is still running, onRefresh only sets
 * refreshPending, and onUsageLoaded then drops that page and restarts. A RetryEvent posted on
 * EventBus starts the same refresh.
 */
package com.ixretor.whosfan.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.user.CreditUsage;
import com.ixretor.whosfan.data.user.CreditUsageType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.RetryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCreditUsageFragment extends AbstractItemListFragment<CreditUsage, MyUsageViewHolder> {

    /**
     * Index of the next entry to request; it grows by the size of each page received, so after two
     * full pages it is 50, and only onRefresh sets it back to 0.
     */
    private int offset = 0;
    /**
     * Filter taken from the "mode" argument; Bundle.getInt returns 0 when there are no arguments
     * or no such key, so the unfiltered list is the default.
     */
    private int mode = 0;
    /**
     * Set when a refresh arrives while a page request is still in flight. The reset and reload run
     * once that request ends, and its page is dropped.
     */
    private boolean refreshPending = false;
    private ApiCallback<BaseResponse<ItemList<CreditUsage>>> usageCallback
            = new ApiCallback<BaseResponse<ItemList<CreditUsage>>>() {
        @Override
        protected void onError(@Nullable Throwable t) {
            // A callback arriving after the fragment is detached touches no views and ends here.
            if (!isAdded()) {
                return;
            }

            // Server errors and lost connectivity also open the error screen. Every failure ends
            // the load with no data.
            if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
                onUsageLoaded(null);
            } else {
                onUsageLoaded(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<ItemList<CreditUsage>> response) {
            if (!isAdded()) {
                return;
            }

            if (response == null) {
                onUsageLoaded(null);
            } else if (response.isSuccess()) {
                onUsageLoaded(response.data);
            } else if (response.isPMError()) {
                AppUtils.showPmDialogFromFragment(MyCreditUsageFragment.this);
                onUsageLoaded(null);
            } else {
                onUsageLoaded(null);
            }
        }
    };

    private void onUsageLoaded(ItemList<CreditUsage> data) {
        if (!isAdded()) {
            return;
        }

        // isLoading is cleared before the pending check so that the onRefresh call below passes
        // its in-flight test and actually reloads.
        hideLoading();
        isLoading = false;
        if (refreshPending) {
            refreshPending = false;
            // The page just received belongs to the list from before the refresh, so it is
            // discarded; onRefresh clears the adapter and requests again from offset 0.
            onRefresh();
            return;
        }
        // totalCount is replaced with the server's value on each page, while offset counts only
        // entries actually received; a missing item list is handled like a failed load.
        if (data != null && data.getItemList() != null) {
            totalCount = data.getTotalCount();
            offset += data.getItemList().size();
            adapter.addItems(data.getItemList());
            adapter.notifyDataSetChanged();
            updateEmptyState();
        } else {
            updateEmptyState();
        }
    }

    @Override
    protected void loadNextPage() {
        WFAccount account = WFAccount.get();
        // Without an account or its info, no request is sent and isLoading stays false.
        if (account == null || account.info == null) {
            return;
        }

        showLoading();
        isLoading = true;
        MemberService api = ApiManager.getApi(MemberService.class);
        // mode 0: all entries, 1: earned only, 2: used only
        if (mode == 0) {
            api.getMyCreditUsage2(account.info.userNum, offset, 25, usageCallback);
        } else if (mode == 1) {
            api.getMyCreditUsageFiltered(account.info.userNum, "earn", offset, 25, usageCallback);
        } else if (mode == 2) {
            api.getMyCreditUsageFiltered(account.info.userNum, "use", offset, 25, usageCallback);
        }
    }

    public void handleItemClick(int position, View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties RetryEvent delivery to the span
        // from onCreate through onDestroy.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mode = arguments.getInt("mode");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RetryEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, so only the indicator from showLoading in
        // loadNextPage stays visible.
        swipeLayout.setRefreshing(false);
        // A refresh during a request is deferred rather than started in parallel, because the
        // running request would still append its page after the reset and leave offset out of step
        // with the list.
        if (isLoading) {
            refreshPending = true;
            return;
        }
        offset = 0;
        totalCount = 0;
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_credit, null);
        // The divider decoration is added only when the drawable resolves; otherwise the list has
        // no separators.
        if (divider != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            decoration.setDrawable(divider);
            recyclerView.addItemDecoration(decoration);
        }
        setEmptyText(R.string.empty_my_credit_usage);
        // The first page is requested only after the divider and empty text are set up.
        loadNextPage();
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected HeaderRecyclerAdapter<CreditUsage, MyUsageViewHolder> createAdapter() {
        return new CreditUsageAdapter(getContext());
    }

    /**
     * Binds each entry with a sign and colour by type: earned entries get "+ " and the point
     * colour, and every other type gets "- ", blue and the absolute amount, so a credit of -1500
     * is formatted from 1500 after the minus sign.
     */
    static class CreditUsageAdapter extends HeaderRecyclerAdapter<CreditUsage, MyUsageViewHolder> {

        /**
         * Colours are resolved once in the constructor rather than on every bind.
         */
        int pointDarkerColor;
        int blueColor;

        CreditUsageAdapter(Context context) {
            pointDarkerColor = ResourcesCompat.getColor(context.getResources(), R.color.point_darker, null);
            blueColor = ResourcesCompat.getColor(context.getResources(), R.color.blue, null);
        }

        @Override
        public void bindItemViewHolder(MyUsageViewHolder holder, int position) {
            CreditUsage item = getItem(position);
            // A null item leaves this row unchanged.
            if (item == null) {
                return;
            }

            if (item.getType() == CreditUsageType.TYPE_EARN) {
                holder.txtCredit.setTextColor(pointDarkerColor);
                holder.txtCredit.setText("+ " + FormatUtils.formatWithCommas(item.getCredit()));
            } else {
                holder.txtCredit.setTextColor(blueColor);
                holder.txtCredit.setText("- " + FormatUtils.formatWithCommas(Math.abs(item.getCredit())));
            }

            holder.txtTitle.setText(item.getTitle());
            // The server's date string is reformatted for display as year.month.day hour:minute.
            String date = FormatUtils.reformatDate(item.getDate(), "yyyy.MM.dd HH:mm");
            holder.txtDate.setText(date);
        }

        @Override
        public MyUsageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_usage, parent, false);
            return new MyUsageViewHolder(v);
        }
    }
}
