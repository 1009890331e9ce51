/*
 * Loads star search results page by page into a one-column list under a stars header. Tapping a
 * star starts CommunityActivity for it. onCreate takes the word from the arguments and resets
 * paging. onCreateView may replace the word with the parent tab fragment's word, and onViewCreated
 * requests the first page. Each request asks for 25 stars from the current offset, and showResult
 * appends what returns and advances the offset by that count. onRefresh, setSearchWord and any
 * RetryEvent on the default EventBus clear the list and restart from offset 0.
 */
package com.ixretor.whosfan.search;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.search.SearchStarList;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.event2.RetryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchStarFragment extends AbstractItemListFragment<Star, SearchResultStarViewHolder> {

    /**
     * Starts empty and is replaced by the argument in onCreate, by the parent tab's word in
     * onCreateView, or through setSearchWord.
     */
    private String searchWord = "";

    private ContentApiClient searchApi;
    /**
     * The request in flight, kept so that a new load can cancel it first.
     */
    private retrofit2.Call<BaseResponse<SearchStarList>> searchCall;
    /**
     * The count of stars received so far, used as the start of the next request. After a first
     * page of 25 it is 25.
     */
    private int offset;

    public static SearchStarFragment newInstance(String searchWord) {
        SearchStarFragment fragment = new SearchStarFragment();
        Bundle args = new Bundle();
        args.putString("search_word", searchWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * An error that is not an ApiException, while the network is available, shows the empty state.
     * An ApiException, or no network, opens the error screen.
     */
    private ApiCallback<BaseResponse<SearchStarList>> callback = new ApiCallback<BaseResponse<SearchStarList>>() {
        @Override
        protected void onError(Throwable t) {
            isLoading = false;
            if (!isAdded()) return;
            if (!(t instanceof ApiException) && NetworkUtils.isNetworkAvailable(getContext())) {
                showResult(null);
            } else {
                AppUtils.openErrorScreen(getActivity(), 2);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<SearchStarList> response) {
            // Dropped when the fragment is detached, because showResult updates the fragment's
            // views.
            if (!isAdded()) return;

            isLoading = false;

            // A null response and an unsuccessful one are both treated as an empty result.
            if (response == null) {
                showResult(null);
            } else if (response.isSuccess() == false) {
                showResult(null);
            } else {
                showResult(response.data);
            }
        }
    };

    /**
     * Always hides the loading indicator. A null list, or a null item list, only refreshes the
     * empty state. Otherwise totalCount becomes the server's total, and offset advances by the
     * stars actually returned, so a last page of 7 moves it from 50 to 57.
     */
    private void showResult(SearchStarList starList) {
        hideLoading();

        if (starList == null || starList.getItemList() == null) {
            updateEmptyState();
            return;
        }

        totalCount = starList.getTotalCount();
        int count = starList.getItemList().size();
        offset += count;

        adapter.addItems(starList.getItemList());
        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The registration lasts from onCreate to onDestroy, covering the whole fragment life.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            searchWord = args.getString("search_word");
        }

        searchApi = ApiManager.getApi(ContentApiClient.class);

        offset = 0;
        totalCount = 0;
    }

    @Override
    protected HeaderRecyclerAdapter<Star, SearchResultStarViewHolder> createAdapter() {
        return new SearchStarAdapter(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The header is inflated against the recyclerView that the base onCreateView created,
        // without being attached to it.
        View headerView = inflater.inflate(R.layout.item_search_header, recyclerView, false);

        TextView txtTabTitle = (TextView)headerView.findViewById(R.id.txt_tab_title);
        txtTabTitle.setText(R.string.stars);

        adapter.setHeaderView(headerView);

        // When the parent tab's word differs ignoring case, it replaces this one, and offset,
        // totalCount and the items are reset before the first load. An equal word keeps the loaded
        // stars.
        Fragment parent = getParentFragment();
        if (parent instanceof SearchResultTabFragment) {
            String parentSearchWord = ((SearchResultTabFragment)parent).getSearchWord();
            if (!searchWord.equalsIgnoreCase(parentSearchWord)) {
                searchWord = parentSearchWord;
                offset = 0;
                totalCount = 0;
                adapter.clearItems();
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first request goes out only after onCreateView has settled the word and the offset.
        loadNextPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is turned off immediately, and paging state is zeroed before the
        // reload.
        swipeLayout.setRefreshing(false);
        offset = 0;
        totalCount = 0;
        adapter.clearItems();
        loadNextPage();
    }

    @Override
    protected void loadNextPage() {
        isLoading = true;
        showLoading();

        // Cancels the earlier request before starting the new one, so only one page request is
        // kept.
        if (searchCall != null) {
            searchCall.cancel();
        }

        // Rebuilds the empty message for the current word, wrapped in single quotes and made bold
        // inside empty_search_result.
        String searchWordInQuotes = new StringBuilder("'").append(searchWord).append("'").toString();
        String emptySearchMessage = getString(R.string.empty_search_result, searchWordInQuotes);
        SpannableStringBuilder boldMessage = SpanUtils.boldSubstring(emptySearchMessage, searchWordInQuotes);
        empty.setText(boldMessage);

        // Asks for 25 stars from offset, and keeps the Call so the next load can cancel it.
        searchCall = searchApi.searchStars2(searchWord, offset, 25, callback);
    }

    @Subscribe
    public void onEvent(RetryEvent event) {
        // Any RetryEvent reloads the list from the first page.
        onRefresh();
    }

    @Override
    public void handleItemClick(int position, View view) {
        // The star at the tapped position goes to CommunityActivity.createIntentByStar, and the
        // resulting intent is started.
        final Star star = adapter.getItem(position);
        startActivity(CommunityActivity.createIntentByStar(getContext(), star));
    }

    /**
     * Replaces the word and reloads from the first page through onRefresh.
     */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        onRefresh();
    }
}
