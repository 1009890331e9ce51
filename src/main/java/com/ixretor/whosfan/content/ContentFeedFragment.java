/*
 * Shows a paged, one-column feed of content items and picks the server query from parentType and
 * the selected star. loadNextPage asks for 25 items from the current offset, and listCallback
 * hands each page to showList. showList advances offset and, on the main feed, splices recommended
 * items from pendingItems into the list at their one-based specific index once the list is long
 * enough. On the main feed with no star, the first load fetches the recommended items through
 * mainCallback, which stores them and then triggers the first real page. Refresh, sort, star,
 * post-written, retry and account events all lead to onRefresh, which cancels the running page
 * call and resets paging state. Clicks go to share, like, the more menu, community, search or
 * detail, and login-gated actions are saved and replayed after AccountChangedEvent.
 */
package com.ixretor.whosfan.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.WebViewActivity;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.StarProvider;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.dialog.ReportDialog;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.AuthorType;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentList;
import com.ixretor.whosfan.data.content.ContentType;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.DetailActivity;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.PostWrittenEvent;
import com.ixretor.whosfan.event2.RetryEvent;
import com.ixretor.whosfan.event2.SortSelectedEvent;
import com.ixretor.whosfan.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements StarProvider so a host can set or read the star filter, and
 * AlertDialogFragment.Callback so the login and delete confirmations come back here.
 */
public class ContentFeedFragment extends AbstractItemListFragment<ContentItem, FeedBaseViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, ToolbarOwner, AlertDialogFragment.Callback, StarProvider {

    /**
     * Set once the recommended-items request has been sent or answered, so later main-feed loads
     * go to the paged list instead of asking for recommendations again; cleared by onCreate and
     * onRefresh.
     */
    private boolean initialLoaded = false;
    /**
     * Position in pendingItems of the next recommended item still waiting to be spliced in;
     * showList resumes from here on every page.
     */
    private int pendingIndex = 0;
    private List<ContentItem> pendingItems; // 지정 위치에 삽입할 추천글

    /**
     * Server sort key sent with main-feed page requests and passed to the detail screen; changed
     * only by SortSelectedEvent.
     */
    private String sortOrder = "new";
    /**
     * Last clicked item, replayed after login by the AccountChangedEvent.
     */
    ContentItem currentItem;
    /**
     * Item opened in the detail screen, matched by content code in onActivityResult so its
     * counters can be updated or it can be removed.
     */
    private ContentItem selectedItem;
    protected String parentType;

    private ContentApiClient contentService;
    /**
     * Most recent paged-list request, cancelled before a refresh so a stale page is not appended
     * to a cleared list; the recommended-items request is not stored here.
     */
    private retrofit2.Call<BaseResponse<ContentList>> call;

    @Nullable
    protected Star star;
    /**
     * Number of server items appended so far, not counting inserted recommended items; used as the
     * paging offset and returned by getItemCount.
     */
    protected int offset;

    /**
     * Receives the recommended items for the main feed; on success, and on failures other than the
     * error-screen case, it calls loadNextPage, which now takes the paged branch because
     * initialLoaded is true.
     */
    private ApiCallback<BaseResponse<ContentList>> mainCallback = new ApiCallback<BaseResponse<ContentList>>() {
        @Override
        protected void onResponse(@Nullable BaseResponse<ContentList> res) {
            // The fragment may have been detached while the request was in flight, and touching
            // its context or views then would fail.
            if (!isAdded()) return;

            pendingIndex = 0;
            initialLoaded = true;

            // A null response leaves pendingItems as it was, normally null after onRefresh, so
            // nothing gets spliced.
            if (res != null && res.data != null) {
                pendingItems = res.data.getItemList();
            }

            // pendingItems is already filled here, so showList can splice recommendations from the
            // very first page.
            loadNextPage();
        }

        @Override
        protected void onError(Throwable e) {
            if (!isAdded()) return;

            pendingItems = null;
            pendingIndex = 0;
            initialLoaded = true;

            // ApiException or no network opens the error screen with argument 2 and loads no page;
            // other failures fall through to the normal feed.
            if (e instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
                return;
            }

            // 실패했지만 추천글 타입인 경우 바로 다음 페이지를 로딩한다.
            loadNextPage();
        }
    };

    /**
     * Handles every paged-list response; apart from the error-screen case, each outcome ends in
     * showList, which hides the loading indicator and updates the empty state.
     */
    protected ApiCallback<BaseResponse<ContentList>> listCallback = new ApiCallback<BaseResponse<ContentList>>() {
        @Override
        protected void onResponse(@Nullable BaseResponse<ContentList> res) {
            isLoading = false;

            if (res == null) {
                showList(null);
                return;
            }

            if (res.isSuccess()) {
                showList(res.data);
            } else if (res.isPMError()) {
                AppUtils.showPmDialogFromFragment(ContentFeedFragment.this);
                showList(null);
            } else {
                showList(null);
            }
        }

        @Override
        protected void onError(final Throwable t) {
            // Cleared before the isAdded check, so the flag is reset even when the fragment is
            // already detached.
            isLoading = false;

            if (!isAdded()) return;

            if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
                return;
            }

            showList(null);
        }
    };

    /**
     * Packs the feed kind, optional star and search keyword into the arguments bundle, which
     * Android keeps across fragment recreation; onCreate reads parentType and star back.
     */
    public static ContentFeedFragment newInstance(String parentType, @Nullable Star star, @Nullable String searchKeyword) {
        ContentFeedFragment fragment = new ContentFeedFragment();

        Bundle args = new Bundle();
        args.putString("parent_type", parentType);
        args.putString("search_keyword", searchKeyword);
        args.putParcelable("star", star);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paging starts empty here; the first page is requested from onViewCreated.
        contentService = ApiManager.getApi(ContentApiClient.class);
        offset = 0;
        totalCount = 0;

        initialLoaded = false;
        pendingIndex = 0;

        Bundle args = getArguments();

        if (args != null) {
            parentType = args.getString("parent_type");
            star = args.getParcelable("star");
        }

        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getSpanCount is 1, so a plain vertical linear layout is used.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The my-posts feed gets its own empty-state text.
        if ("type_my".equalsIgnoreCase(parentType)) {
            setEmptyText(R.string.empty_my_post);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so events keep arriving for the fragment's whole
        // lifetime, including while its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PostWrittenEvent event) {
        // Reloads from the first page so a newly written post can appear.
        onRefresh();
    }

    /**
     * Resets paging to an empty list and reloads; the pending page call is cancelled first so a
     * late page cannot be appended to the cleared adapter.
     */
    @Override
    public void onRefresh() {
        if (call != null) {
            call.cancel();
        }

        adapter.clearItems();
        adapter.notifyDataSetChanged();

        offset = 0;
        totalCount = 0;

        // Reset so the main feed asks for recommended items again before its first page.
        initialLoaded = false;
        pendingIndex = 0;
        pendingItems = null;
        // On the main feed the star filter is dropped, so the reload returns to recommendations
        // plus the general list.
        if ("type_main".equals(parentType)) {
            star = null;
        }
        loadNextPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads only when nothing has been fetched and no request is running; when the view is
        // recreated with items already loaded, offset is non-zero and the list is kept.
        if (offset == 0 && !isLoading) {
            if (call != null) {
                call.cancel();
            }
            loadNextPage();
        }
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    /**
     * Both confirmation dialogs come back here, told apart by tag: the login dialog's data carries
     * nextAction from showLoginRequired, and the delete dialog's data carries the item from
     * showDeleteConfirm.
     */
    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, Bundle data) {
        dialog.dismiss();

        // The action saved as nextAction comes back later in AccountChangedEvent.nextAction.
        if ("dlg_login".equalsIgnoreCase(tag)) {
            startActivity(LoginActivity.newIntentWithNextAction(getContext(), data.getString("nextAction")));
        } else if ("dlg_delete".equalsIgnoreCase(tag)) {
            if (data == null) return;

            ContentItem item = (ContentItem) data.get("content_item");
            if (item != null) {
                deleteContent(item);
            }
        }
    }

    @Override
    public void setStar(Star star) {
        // Stores the chosen star and reloads from the first page, so loadNextPage picks a
        // star-specific request.
        this.star = star;
        onRefresh();
    }

    @Override
    public Star getStar() { return star; }


    /**
     * Shows the loading indicator, which DeleteCallback hides again through removeItem.
     */
    private void deleteContent(ContentItem item) {
        showLoading();
        contentService.deleteContent(item.getContentCode(), new DeleteCallback(item));
    }

    /**
     * Called with null after a failed delete so that only the loading indicator is hidden; with an
     * item, totalCount drops by one and the item leaves the adapter.
     */
    private void removeItem(ContentItem item){
        hideLoading();
        if(item != null) {
            --totalCount;
            adapter.removeItem(item);
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    /**
     * LikeCallback has already changed the item in place, so hiding the indicator and redrawing is
     * enough.
     */
    private void refreshAfterLike(ContentItem item) {
        hideLoading();

        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a server page, then on the main feed splices in pending recommended items. Example:
     * with pending specific indices 5 and 30 and a first page of 25 items, the item for 5 goes to
     * position 4 (4 < 25) and the count becomes 26. The item for 30 needs 29 < 26, so the loop
     * stops with pendingIndex 1, and that item goes in after the next page.
     */
    private void showList(ContentList data) {
        hideLoading();

        // A failed or empty page still redraws and updates the empty view so the loading state is
        // replaced.
        if (data == null || data.getItemList() == null) {
            adapter.notifyDataSetChanged();
            updateEmptyState();
            return;
        }

        // totalCount is taken from the server on each page, and offset grows only by server items,
        // so inserted recommendations never shift the paging offset.
        totalCount = data.getTotalCount();

        int newItemsCount = data.getItemList().size();
        offset += newItemsCount;

        adapter.addItems(data.getItemList());

        if ("type_main".equalsIgnoreCase(parentType)) {
            // The loop stops at the first item whose slot lies beyond the current list, so pending
            // items are expected in ascending specific-index order; the rest wait for a later
            // page.
            if (pendingItems != null && pendingIndex < pendingItems.size()) {
                for (int i = pendingIndex; i < pendingItems.size(); i++) {
                    ContentItem item = pendingItems.get(i);

                    // specificIndex is one-based: 3 becomes position 2, which is accepted only
                    // once the adapter holds at least 3 real items.
                    int index = item.getSpecificIndex() - 1;
                    if (index < adapter.getRealItemCount()) {
                        adapter.addItemAt(index, item);
                        // pendingIndex records the position in pendingItems of the next item
                        // to insert.
                        pendingIndex = i + 1;
                    } else {
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    /**
     * Reports the number of server items loaded, not the adapter size, which is larger once
     * recommendations are inserted.
     */
    @Override
    protected int getItemCount() {
        return offset;
    }

    /**
     * Chooses the request by parentType; the three community feeds need a star, and if no branch
     * matches, no request is sent. Every branch asks for 25 items from offset.
     */
    @Override
    protected void loadNextPage() {
        isLoading = true;

        // The full loading indicator appears only for the first page; showList hides it again.
        if (offset == 0) {
            showLoading();
        }

        if ("type_community_fan".equals(parentType) && star != null) {
            call = contentService.getUserContentListForStar2(star.getId(), offset, 25, listCallback);
        } else if ("type_community_home".equals(parentType) && star != null) {
            call = contentService.getContentListForStar2(star.getId(), offset, 25, listCallback);
        } else if ("type_commnuity_news".equalsIgnoreCase(parentType) && star != null) {
            call = contentService.getNewsListForStar2(star.getId(), offset, 25, listCallback);
        } else if ("type_main".equals(parentType)) {
            if (star == null) {         // 추천, 별 검색이 없을 때

                // The first main-feed load fetches recommended items instead of a page;
                // mainCallback then calls this method again, and initialLoaded sends it to the
                // paged getContents2 request.
                if (!initialLoaded) {
                    initialLoaded = true;
                    pendingIndex = 0;
                    contentService.getRecommendContentList2(mainCallback);
                } else {
                    call = contentService.getContents2(offset, 25, sortOrder,
                        listCallback);
                }
            } else {                    // 별 검색
                call = contentService.getContentListForStar2(star.getId(), offset, 25, listCallback);
            }

        }
    }

    @Override
    protected HeaderRecyclerAdapter<ContentItem, FeedBaseViewHolder> createAdapter() {
        return new FeedAdapter(this);
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_feed;
    }

    /**
     * Dispatches on the clicked child view's id; currentItem is saved first so that a login-gated
     * action can be replayed by onEvent(AccountChangedEvent).
     */
    @Override
    public void handleItemClick(int position, View view) {
        Context context = getContext();
        if (context == null) return;

        ContentItem item = adapter.getItem(position);
        if (item == null) return;

        currentItem = item;
        int viewId = view.getId();
        if (viewId == R.id.btn_share) {
            WFAccount account = WFAccount.get();
            // Sharing needs an account with info; otherwise the login prompt records the action
            // name for replay.
            if (account == null || account.info == null) {
                showLoginRequired("action_share");
                return;
            }

            ShareDialogs.showShareDialogForFragment(this, item);

        } else if (viewId == R.id.btn_more) {

            showMoreMenu(item);

        } else if (viewId == R.id.pnl_author) {
            // User-written items, or items without a star, open the detail screen; star-written
            // items open that star's community unless this feed is already that star's community
            // home or fan feed.
            if (item.getWriterType() == AuthorType.USER || item.getStar() == null) {
                openDetail(item);
            } else {
                if (("type_community_home".equalsIgnoreCase(parentType) || "type_community_fan".equalsIgnoreCase(parentType)) && star != null && item.getStar().getId() == star.getId()) {
                    return;
                }
                startActivity(CommunityActivity.createIntentByStar(context, item.getStar()));
            }

        } else if (viewId == R.id.btn_hashtag) {
            // The clicked view's tag holds the hashtag string, which is used as the search query.
            String hashTag = (String) view.getTag();
            startActivity(SearchActivity.createIntent(getContext(), hashTag));
        } else if (viewId == R.id.ch_heart) {
            WFAccount account = WFAccount.get();
            if (account == null || account.info == null) {
                showLoginRequired("action_like");
                return;
            }

            showLoading();

            // likeYn 1 means the item is already liked, so the heart toggles it off; LikeCallback
            // receives the target state to apply on success.
            boolean likeRequested = item.getLikeYn() == 1;
            if (likeRequested) {
                contentService.unlikeContent(item.getContentCode(), new LikeCallback(item, false));
            } else {
                contentService.likeContent(item.getContentCode(), new LikeCallback(item, true));
            }

        } else {
            openDetail(item);
        }
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setTitle(R.string.channel);

        // Menu clicks are forwarded to the hosting activity only when it implements the listener
        // and is not finishing.
        toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int menuId) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof WFToolbar.MenuItemClickListener) {
                    ((WFToolbar.MenuItemClickListener) activity).onMenuItemClick(menuId);
                }
            }
        });
    }

    /**
     * The action string must match the labels compared in onEvent(AccountChangedEvent).
     */
    private void showLoginRequired(String action) {
        // action: like, share or detail
        Bundle extras = new Bundle();
        // onDialogConfirmed reads this back from the dialog's data under the same key.
        extras.putString("nextAction", action);

        AlertDialogFragment dlg = AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, extras);
        // The dlg_login tag lets onDialogConfirmed route the confirmation to LoginActivity.
        dlg.show(getChildFragmentManager(), "dlg_login");
    }

    /**
     * Offers delete (key 1) when the logged-in user's number equals the author id, otherwise
     * report (key 0); MoreMenuListener acts on these keys.
     */
    private void showMoreMenu(ContentItem item) {
        ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();

        BottomChooserDialogFragment dlg;

        //자신의 글 삭제, 타인의 글 신고
        WFAccount account = WFAccount.get();
        if (account != null && account.authorizationToken != null && item.getAuthor() != null) {
            WFAccount.AccountInfo info = account.info;
            if (info != null && info.userNum == item.getAuthor().getId()) {
                items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.delete)));
                dlg = BottomChooserDialogFragment.newInstance(R.string.delete, items);
            } else {
                items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.report)));
                dlg = BottomChooserDialogFragment.newInstance(R.string.report, items);
            }
        } else {
            items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.report)));
            dlg = BottomChooserDialogFragment.newInstance(R.string.report, items);
        }

        dlg.setListener(new MoreMenuListener(getChildFragmentManager(), item));
        dlg.show(getChildFragmentManager(), "dlg_more");
    }

    /**
     * Finds the chooser by its tag in the given manager, so MoreMenuListener can close it without
     * holding a reference.
     */
    private void dismissMoreDialog(FragmentManager manager) {
        BottomChooserDialogFragment dlg = (BottomChooserDialogFragment) manager.findFragmentByTag("dlg_more");

        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * News items with a news payload open their app link in the web view; others open
     * DetailActivity with request code 333, which onActivityResult uses to sync the item.
     */
    private void openDetail(ContentItem item) {
        if (!isAdded()) return;

        Context context = getContext();
        if (context == null) return;

        WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            showLoginRequired("action_detail");
            return;
        }

        if (item.getContentType() == ContentType.NEWS && item.getNews() != null) {
            startActivity(WebViewActivity.newIntentWithOptions(context, "",
                    item.getNews().getAppLink(), true, false, true));
        } else {
            selectedItem = item;

            // from is 2 for the main feed, 1 for the community home and 0 otherwise.
            int from = 0;
            if ("type_main".equals(parentType)) {
                from = 2;
            } else if ("type_community_home".equalsIgnoreCase(parentType)) {
                from = 1;
            }

            startActivityForResult(DetailActivity.createIntentForItem(context, item, from, sortOrder), 333);
        }
    }

    /**
     * Applies the detail screen's changes to the item it was opened for, matched by content code:
     * a deleted item is removed and totalCount drops by one, otherwise the like, comment and play
     * counts are copied over.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 333 && data != null) {
            ContentItem item = data.getParcelableExtra("content_item");
            boolean deleted = data.getBooleanExtra("content_deleted", false);

            if (selectedItem != null && item != null && selectedItem.getContentCode() == item.getContentCode()) {
                if (deleted) {
                    --totalCount;
                    adapter.removeItem(selectedItem);
                } else {
                    selectedItem.setLikeYn(item.getLikeYn());
                    selectedItem.setLikeCnt(item.getLikeCnt());
                    selectedItem.setCommentCnt(item.getCommentCnt());
                    selectedItem.setPlayCnt(item.getPlayCnt());
                }

                adapter.notifyDataSetChanged();
                updateEmptyState();
            }
        }
    }

    @Subscribe
    public void onEvent(SortSelectedEvent event) {
        // Maps the chosen title to a sort key by its position in feed_sort (0 new, 1 play_count, 2
        // old, 3 like_count, 4 comment_count), falls back to new for an unknown title, then
        // reloads.
        if (getResources().getStringArray(R.array.feed_sort)[0].equals(event.title)) {
            sortOrder = "new"; //최신순
        } else if(getResources().getStringArray(R.array.feed_sort)[1].equals(event.title)){ //조회순
            sortOrder = "play_count";
        } else if(getResources().getStringArray(R.array.feed_sort)[2].equals(event.title)){ //오래된순
            sortOrder = "old";
        } else if(getResources().getStringArray(R.array.feed_sort)[3].equals(event.title)){// 좋아요순
            sortOrder = "like_count";
        } else if(getResources().getStringArray(R.array.feed_sort)[4].equals(event.title)){// 댓글순
            sortOrder = "comment_count";
        } else {
            sortOrder = "new"; //최신순
        }

        onRefresh();
    }

    /**
     * Keeps the item so it can be removed once the server confirms; an unsuccessful response goes
     * through the same path as a plain failure.
     */
    class DeleteCallback extends ApiCallback<BaseResponse<State>> {

        private ContentItem item;

        DeleteCallback(ContentItem item) {
            this.item = item;
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<State> res) {
            if (res != null && res.isSuccess()) {
                removeItem(item);
            } else {
                onError(null);
            }
        }

        @Override
        protected void onError(@Nullable final Throwable t) {

            if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
                return;
            }

            // A plain failure keeps the item and only hides the loading indicator.
            removeItem(null);
        }
    }

    /**
     * Holds the item shown in the menu; key 0 opens the report dialog and key 1 asks for delete
     * confirmation, matching the keys set in showMoreMenu.
     */
    class MoreMenuListener implements BottomChooserDialogFragment.ItemSelectedListener {

        private FragmentManager manager;
        private ContentItem item;

        MoreMenuListener(FragmentManager manager, ContentItem item) {
            this.manager = manager;
            this.item = item;
        }

        @Override
        public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
            int key = item.key;

            if (key == 0) {
                // The report dialog is shown on the same child manager before the chooser is
                // dismissed.
                ReportDialog.newInstance(this.item.getContentCode()).show(manager, "dlg_report");

                dismissMoreDialog(manager);

            } else if (key == 1) {
                dismissMoreDialog(manager);
                showDeleteConfirm(manager, this.item);
            }
        }
    }

    /**
     * The item travels in the dialog arguments and is read back in onDialogConfirmed under tag
     * dlg_delete, which then calls deleteContent.
     */
    private void showDeleteConfirm(FragmentManager manager, ContentItem item) {
        Bundle args = new Bundle();
        args.putParcelable("content_item", item);

        AlertDialogFragment dlg = AlertDialogFragment.newInstance(0, R.string.msg_confirm_delete, R.string.ok, args);
        dlg.show(manager, "dlg_delete");
    }

    /**
     * Applies the like only when the response succeeds with state SUCCESS; the count moves by one
     * in the requested direction and is clamped at zero, so unliking an item showing 0 likes keeps
     * 0 instead of -1.
     */
    private class LikeCallback extends ApiCallback<BaseResponse<State>> {

        private ContentItem item;
        private boolean liked;

        LikeCallback(ContentItem item, boolean liked) {
            this.item = item;
            this.liked = liked;
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<State> res) {
            if (res != null && res.isSuccess() && "SUCCESS".equalsIgnoreCase(res.data.getState())) { // SUCCESS 일때만 성공
                item.setLikeYn(liked ? 1 : 0);

                // 하트수 조정
                int cnt = item.getLikeCnt();
                item.setLikeCnt(liked ? cnt + 1 : cnt - 1);
                if (item.getLikeCnt() < 0) {
                    item.setLikeCnt(0);
                }

                refreshAfterLike(item);

            } else {
                onError(null);
            }
        }

        @Override
        protected void onError(@Nullable final Throwable t) {

            if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
                return;
            }

            // A plain failure leaves the item untouched; the indicator is hidden and the list
            // redrawn.
            refreshAfterLike(item);
        }
    }

    @Subscribe
    public void onEvent(RetryEvent event) {
        onRefresh();
    }


    // 다른페이지에서 로그인 되었을때 컨텐츠 새로고침
    boolean likeRequested = false;
    /**
     * With event.joined set, only the main feed's star is cleared. Otherwise the feed reloads and
     * the pending login action is replayed on currentItem; share and like run only on the three
     * listed parent types.
     */
    @Subscribe
    public void onEvent(AccountChangedEvent event) {
        // The main-feed star is cleared before the joined check, so this happens for both login
        // and join events.
        if(parentType.equalsIgnoreCase("type_main")){
            star = null; // 추천리스트 불러오기위해 별 삭제
        }

        // A join event stops here, with no reload and no replay.
        if (event.joined) return;

        // The reload happens before the replay; onRefresh does not clear currentItem, so the saved
        // item is still available.
        onRefresh();

        if ("action_detail".equals(event.nextAction)) {
            if (currentItem != null) {
                openDetail(currentItem);
            }
        } else if ("action_share".equals(event.nextAction)) {
            if (parentType.equals("type_community_fan") || parentType.equals("type_main") || parentType.equals("type_community_home")) {
                if (currentItem != null) {
                    ShareDialogs.showShareDialog(this, currentItem);
                }
            }
        } else if ("action_like".equals(event.nextAction)) {
            if (parentType.equals("type_community_fan") || parentType.equals("type_main") || parentType.equals("type_community_home")) {
                // The flag limits the replayed like to one per fragment instance, since nothing
                // here resets it.
                if (currentItem != null && !likeRequested) {
                    contentService.likeContent(currentItem.getContentCode(), new LikeCallback(currentItem, true));
                    likeRequested = true;
                }
            }
        }
    }
}
