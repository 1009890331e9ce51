/*
 * Shows a single-page list of popular hashtags on the search screen and, when one is tapped inside
 * SearchActivity, hands its tag to that activity as the search word. loadNextPage starts the
 * request, hashtagCallback receives the result and passes it to showHashtags, which replaces the
 * whole list. The instance is retained across configuration changes and stays registered on the
 * default EventBus from onCreate to onDestroy, so a RetryEvent reloads the list through onRefresh.
 */
package com.ixretor.whosfan.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.Hashtag;
import com.ixretor.whosfan.data.content.HashtagList;
import com.ixretor.whosfan.event2.RetryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopularHashtagFragment extends AbstractItemListFragment<Hashtag, HashtagViewHolder> {
    /**
     * The request in flight, kept so that the next load can cancel it before starting another.
     */
    private retrofit2.Call<BaseResponse<HashtagList>> hashtagCall;

    /**
     * Both paths return early once the fragment is detached, so no view is touched then; onError
     * clears isLoading before that check, onResponse only after it.
     */
    private ApiCallback<BaseResponse<HashtagList>> hashtagCallback = new ApiCallback<BaseResponse<HashtagList>>() {
        @Override
        protected void onError(Throwable e2) {
            PopularHashtagFragment.this.isLoading = false;
            if (!PopularHashtagFragment.this.isAdded()) {
                return;
            }
            // API errors and missing connectivity go to the error screen
            if (!(e2 instanceof ApiException) && NetworkUtils.isNetworkAvailable(PopularHashtagFragment.this.getContext())) {
                // A failure that is not an API error while the network is up leaves an empty list
                // with its empty-state text.
                PopularHashtagFragment.this.showHashtags(null);
            } else {
                AppUtils.openErrorScreen(PopularHashtagFragment.this.getActivity(), 2);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<HashtagList> response) {
            if (!PopularHashtagFragment.this.isAdded()) {
                return;
            }
            PopularHashtagFragment.this.isLoading = false;
            // A null body and a body whose isSuccess is false are both shown as an empty list.
            if (response == null) {
                PopularHashtagFragment.this.showHashtags(null);
            } else if (response.isSuccess()) {
                PopularHashtagFragment.this.showHashtags(response.data);
            } else {
                PopularHashtagFragment.this.showHashtags(null);
            }
        }
    };

    public static PopularHashtagFragment newInstance() {
        return new PopularHashtagFragment();
    }

    /**
     * Replaces rather than appends: the adapter is cleared first, so a second response never
     * doubles the list. A null list or null item list still notifies the adapter, so the old rows
     * disappear before the empty state is updated.
     */
    private void showHashtags(HashtagList hashtagList) {
        if (!isAdded()) {
            return;
        }
        hideLoading();
        this.adapter.clearItems();
        if (hashtagList == null || hashtagList.getItemList() == null) {
            this.adapter.notifyDataSetChanged();
            updateEmptyState();
            return;
        }
        this.adapter.addItems(hashtagList.getItemList());
        this.adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    protected void loadNextPage() {
        showLoading();
        // Cancel the previous call so that only the newest request is kept in hashtagCall and the
        // older one is stopped.
        retrofit2.Call<BaseResponse<HashtagList>> bVar = this.hashtagCall;
        if (bVar != null) {
            bVar.cancel();
        }
        this.hashtagCall = ApiManager.getApi(ContentApiClient.class).hashtagPopular2(this.hashtagCallback);
    }

    @Override
    public void handleItemClick(int position, View view) {
        FragmentActivity owner = getActivity();
        // Clicks do nothing unless the host is SearchActivity.
        if (owner instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) owner;
            activity.setSearchWord(this.adapter.getItem(position).getTag());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, its fields and its pending call across configuration changes, so
        // onCreate and the EventBus registration run once per instance.
        setRetainInstance(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected HeaderRecyclerAdapter<Hashtag, HashtagViewHolder> createAdapter() {
        return new SearchHashtagAdapter(false);
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_search_basic;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The header is inflated unattached (attachToRoot false) and handed to the adapter, which
        // places it above the rows.
        View header = inflater.inflate(R.layout.item_search_basic_header, container, false);
        this.adapter.setHeaderView(header);
        setEmptyText(R.string.empty_popular_hashtag);
        return root;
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
        // The swipe spinner is stopped at once; showLoading in loadNextPage shows progress
        // instead.
        this.swipeLayout.setRefreshing(false);
        this.adapter.clearItems();
        loadNextPage();
    }

    /**
     * No request is made when restoring saved state. The list then refills only through a refresh
     * or a RetryEvent.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            loadNextPage();
        }
    }
}
