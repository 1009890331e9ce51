/*
 * Lists content items in pages of 25, either as the video list of one star on a community screen
 * (parent type "type_community" with a star) or as keyword search results (parent type
 * "type_search"). The factory arguments are read in onCreate; loadNextPage picks the query, and
 * contentCallback passes the result to appendItems, which adds rows and advances itemOffset.
 * onRefresh, a sort choice, a toggled button, setStar and any RetryEvent all reset the offset and
 * reload from the first page. Tapping a row opens DetailActivity for a logged-in account, or
 * otherwise asks the user to log in.
 */
package com.ixretor.whosfan.search;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.StarProvider;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentList;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.DetailActivity;
import com.ixretor.whosfan.event2.RetryEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultContentFragment extends AbstractItemListFragment<ContentItem, SearchContentViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AlertDialogFragment.Callback, StarProvider {
    /**
     * Results are appended, so an error or unsuccessful response keeps the rows already loaded and
     * only hides the progress and refreshes the empty state.
     */
    private ApiCallback<BaseResponse<ContentList>> contentCallback = new ApiCallback<BaseResponse<ContentList>>() {
        @Override
        protected void onError(Throwable e2) {
            SearchResultContentFragment.this.isLoading = false;
            if (!SearchResultContentFragment.this.isAdded()) {
                return;
            }
            SearchResultContentFragment.this.appendItems(null);
            // API errors and missing connectivity go to the error screen
            if (!(e2 instanceof ApiException) && NetworkUtils.isNetworkAvailable(SearchResultContentFragment.this.getContext())) {
                SearchResultContentFragment.this.appendItems(null);
            } else {
                AppUtils.openErrorScreen(SearchResultContentFragment.this.getActivity(), 2);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<ContentList> response) {
            if (!SearchResultContentFragment.this.isAdded()) {
                return;
            }
            SearchResultContentFragment.this.isLoading = false;
            if (response == null) {
                SearchResultContentFragment.this.appendItems(null);
            } else if (response.isSuccess()) {
                SearchResultContentFragment.this.appendItems(response.data);
            } else {
                SearchResultContentFragment.this.appendItems(null);
            }
        }
    };
    /**
     * Search text; replaced in onCreateView by the parent tab fragment's word when the two differ.
     */
    private String keyword;
    private retrofit2.Call<BaseResponse<ContentList>> request;
    private Star star;
    private View sortLayout;
    private TextView sortText;
    /**
     * Sort value sent to the API; starts as "new" and is changed through the sort chooser.
     */
    private String sortOrder = "new";
    /**
     * Number of items received since the last reset, sent as the start offset of the next page.
     */
    private int itemOffset = 0;
    /**
     * Mode read from the arguments, compared against "type_community" and "type_search".
     */
    private String parentType;

    /**
     * Chooser entry that also carries the API sort value, so the selected item alone says how to
     * sort.
     */
    static class OrderChooserItem extends BottomChooserDialogFragment.ChooserItem {
        public static final Parcelable.Creator<OrderChooserItem> CREATOR = new Parcelable.Creator<OrderChooserItem>() {
            @Override
            public OrderChooserItem createFromParcel(Parcel in) {
                return new OrderChooserItem(in);
            }

            @Override
            public OrderChooserItem[] newArray(int size) {
                return new OrderChooserItem[size];
            }
        };
        String sortValue;

        /**
         * Writes the base fields first and sortValue last; the Parcel constructor reads them back
         * in that same order, so both must change together.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.sortValue);
        }

        private OrderChooserItem(String text, String sort) {
            super(0, 0, text);
            this.sortValue = sort;
        }

        private OrderChooserItem(Parcel in) {
            super(in);
            this.sortValue = in.readString();
        }
    }

    /**
     * Star mode: the arguments hold "parent_type" and "star" and no keyword, which onCreate reads
     * back under the same keys.
     */
    public static SearchResultContentFragment newInstanceWithStar(String parentType, Star star) {
        SearchResultContentFragment fragment = new SearchResultContentFragment();
        Bundle args = new Bundle();
        args.putString("parent_type", parentType);
        args.putParcelable("star", star);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keyword mode: no star is set, so loadNextPage runs the keyword search whenever the keyword
     * is not blank.
     */
    public static SearchResultContentFragment newInstanceWithKeyword(String parentType, String keyword) {
        SearchResultContentFragment fragment = new SearchResultContentFragment();
        Bundle args = new Bundle();
        args.putString("parent_type", parentType);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a page to the end of the list. Example: after a fresh load of 25 items itemOffset is
     * 25, so the next request starts at offset 25; after a second page of 10 items it is 35.
     * totalCount is overwritten by each response. A null list or null item list adds nothing and
     * leaves itemOffset unchanged.
     */
    private void appendItems(@Nullable ContentList videoList) {
        hideLoading();
        if (videoList == null || videoList.getItemList() == null) {
            updateEmptyState();
            return;
        }
        this.totalCount = videoList.getTotalCount();
        this.itemOffset += videoList.getItemList().size();
        this.adapter.addItems(videoList.getItemList());
        this.adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void showLoginRequired() {
        // The tag "dlg_login" is what onDialogConfirmed matches to open the login screen.
        AlertDialogFragment.newResInstance(0, R.string.msg_login_required, R.string.ok).show(getChildFragmentManager(), "dlg_login");
    }

    /**
     * Requests the page starting at itemOffset. isLoading is cleared by contentCallback, or at once
     * when there is nothing to query.
     */
    @Override
    protected void loadNextPage() {
        this.isLoading = true;
        showLoading();
        retrofit2.Call<BaseResponse<ContentList>> bVar = this.request;
        if (bVar != null) {
            bVar.cancel();
        }
        if (!"type_community".equalsIgnoreCase(this.parentType)) {
            // The keyword is quoted, and the quoted part is made bold inside the empty-result
            // text; for the keyword cat the bold part is 'cat'.
            String searchWord = "'" + this.keyword + "'";
            SpannableStringBuilder highlightSearchWord = SpanUtils.boldSubstring(getString(R.string.empty_search_result, searchWord), searchWord);
            this.empty.setText(highlightSearchWord);
        }
        // A community screen without a star falls through to the keyword check.
        if ("type_community".equals(this.parentType) && this.star != null) {
            this.request = ApiManager.getApi(ContentApiClient.class).getVideoContentListForStar2(this.star.getId(), this.sortOrder, this.itemOffset, 25, this.contentCallback);
        } else if (!SpanUtils.isBlankString(this.keyword)) {
            this.request = ApiManager.getApi(ContentApiClient.class).searchContents2(this.keyword, this.sortOrder, this.itemOffset, 25, this.contentCallback);
        } else {
            // With nothing to query, the empty state is shown and no request is made.
            this.isLoading = false;
            appendItems(null);
        }
    }

    @Override
    public void handleItemClick(int position, View view) {
        ContentItem item = this.adapter.getItem(position);
        // getItem may return null, and such a click is ignored.
        if (item == null) {
            return;
        }
        WFAccount account = WFAccount.get();
        // An account without info counts as logged out.
        if (account == null || account.info == null) {
            showLoginRequired();
        } else if ("type_community".equalsIgnoreCase(this.parentType)) {
            // Community items open with the current sortOrder; search items open with the keyword
            // instead.
            startActivity(DetailActivity.createIntentForItem(getContext(), item, 1, this.sortOrder));
        } else {
            startActivity(DetailActivity.createSearchIntent(getContext(), item, this.keyword));
        }
    }

    @Override
    protected HeaderRecyclerAdapter<ContentItem, SearchContentViewHolder> createAdapter() {
        return new SearchContentAdapter(this, this.parentType);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checked-state change reloads from the first page.
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_sort) {
            ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
            String[] sorts = getResources().getStringArray(R.array.video_sort);
            for (int i = 0; i < sorts.length; i++) {
                // Maps the position in R.array.video_sort to an API value: 0 new, 1 play_count, 2
                // old, 3 like_count, 4 comment_count, and any later position falls back to new.
                // The array order has to follow this mapping.
                String sortValue = i == 1 ? "play_count" : i == 2 ? "old" : i == 3 ? "like_count" : i == 4 ? "comment_count" : "new";
                items.add(new OrderChooserItem(sorts[i], sortValue));
            }
            BottomChooserDialogFragment dlg = BottomChooserDialogFragment.newInstance(R.string.sort, items);
            dlg.setListener(new BottomChooserDialogFragment.ItemSelectedListener<OrderChooserItem>() {
                @Override
                public void onItemSelected(OrderChooserItem item, String tag) {
                    SearchResultContentFragment.this.sortText.setText(item.text);
                    SearchResultContentFragment.this.sortOrder = item.sortValue;
                    SearchResultContentFragment.this.onRefresh();
                }
            });
            dlg.show(getChildFragmentManager(), "dlg_search_sort");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance starts from the first page with no known total.
        this.itemOffset = 0;
        this.totalCount = 0;
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Without arguments, parentType, star and keyword stay null, and onViewCreated loads
        // nothing.
        if (arguments != null) {
            this.parentType = arguments.getString("parent_type");
            this.star = (Star) arguments.getParcelable("star");
            this.keyword = arguments.getString("keyword");
        }
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View header = null;
        // Only the community header has the sort control, so sortLayout and sortText stay null in
        // search mode and the sort chooser can be opened only on a community screen.
        if ("type_community".equals(this.parentType)) {
            header = inflater.inflate(R.layout.item_community_video_header, this.recyclerView, false);
            this.sortLayout = header.findViewById(R.id.layout_sort);
            this.sortLayout.setOnClickListener(this);
            this.sortText = (TextView) header.findViewById(R.id.txt_sort);
            this.empty.setText(R.string.empty_content);
        } else {
            header = inflater.inflate(R.layout.item_search_header, this.recyclerView, false);
            ((TextView) header.findViewById(R.id.txt_tab_title)).setText(R.string.contents);
        }
        this.adapter.setHeaderView(header);
        // Inside SearchResultTabFragment the parent's search word wins. The comparison ignores
        // case, so "Cat" against "cat" keeps the loaded rows; any other difference resets the
        // offset and clears the list.
        Fragment fragment = getParentFragment();
        if (fragment instanceof SearchResultTabFragment) {
            SearchResultTabFragment tab = (SearchResultTabFragment) fragment;
            String word = tab.getSearchWord();
            if (!this.keyword.equalsIgnoreCase(word)) {
                this.keyword = word;
                this.itemOffset = 0;
                this.adapter.clearItems();
            }
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any RetryEvent posted on the default bus reloads the list from the first page.
     */
    @Subscribe
    public void onEvent(RetryEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        this.swipeLayout.setRefreshing(false);
        // Offset and total are reset before loading, so the next request starts at offset 0.
        this.itemOffset = 0;
        this.totalCount = 0;
        this.adapter.clearItems();
        loadNextPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An initial load happens only for a community screen with a star or a search screen with
        // a non-blank keyword; otherwise the list waits for setStar, a refresh or a RetryEvent.
        if (!"type_community".equals(this.parentType) || this.star == null) {
            String str = this.parentType;
            if ("type_search".equalsIgnoreCase(str) && !SpanUtils.isBlankString(this.keyword)) {
                loadNextPage();
                return;
            }
            return;
        }
        loadNextPage();
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    @Override
    public void setStar(Star star) {
        this.star = star;
        onRefresh();
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
        // Any confirmed dialog is dismissed; only the login prompt goes on to LoginActivity.
        dialog.dismiss();
        if ("dlg_login".equalsIgnoreCase(tag)) {
            startActivity(LoginActivity.newIntent(getContext()));
        }
    }

    @Override
    public Star getStar() {
        return this.star;
    }
}
