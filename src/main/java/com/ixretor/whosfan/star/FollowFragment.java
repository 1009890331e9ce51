/*
 * Lets the user pick stars to follow, either from a paged three-column grid or from search
 * results, and keeps the picks in a SparseArray keyed by star id. Two StarAdapter instances read
 * that one selection: one for the paged list, which puts recommended stars at the top of the first
 * page, and one for search results. setListMode switches which adapter the RecyclerView shows.
 * Without auth info each tap follows or unfollows at once through the account. With auth info,
 * taps only change the selection, and the next button sends all picked ids in one follow request,
 * after which the recommender screen replaces this one.
 */
package com.ixretor.whosfan.star;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.RecommenderFragment;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.common.BackPressHandler;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AddStarDialog;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.star.StarList;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.RetryEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class FollowFragment extends AbstractItemListFragment<Star, StarViewHolder>
    implements TextWatcher, TextView.OnEditorActionListener,
    ToolbarOwner, BackPressHandler {
  @BindView(R.id.indicator_2) View indicator;
  @BindView(R.id.indicator) View pnlIndicator;
  @BindView(R.id.btn_close) View btnClose;
  @BindView(R.id.btn_clear) View btnClear;
  @BindView(R.id.btn_next) View btnNext;
  @BindView(R.id.pnl_add_star) View pnlAddStar;
  @BindView(R.id.edt_search) EditText edtSearch;

  /**
   * Adapter for the paged list, also returned by createAdapter; searchAdapter holds search
   * results, and currentAdapter is whichever of the two setListMode last attached.
   */
  private StarAdapter starAdapter2;
  private StarAdapter searchAdapter;
  private StarAdapter currentAdapter;

  /**
   * Picked stars keyed by star id, so picking the same id twice replaces the entry rather than
   * adding one; the capacity of 5 matches the pick limit in handleItemClick.
   */
  private SparseArray<Star> selectedStars = new SparseArray<>(5);
  /**
   * Number of regular list items received so far; it is the offset for the next page, and zero
   * marks the first page, the only one whose recommend list is used.
   */
  private int loadedCount;
  /**
   * Kept so that a new search can cancel the request still in flight.
   */
  private Call<BaseResponse<StarList>> searchCall;

  private int listMode = 0;
  private static final int MODE_LIST = 0;
  private static final int MODE_SEARCH = 1;

  /**
   * 인증 정보
   */
  private SNSAuthInfo authInfo = null;

  private ArrayList<Star> initialFollowList = null;

  /**
   * 선택 즉시 서버에 반영할지 여부
   */
  private boolean editable = false;

  /**
   * Handles paged list responses; the isAdded checks drop results that arrive after the fragment
   * is detached, when getContext and the views are no longer usable.
   */
  ApiCallback<BaseResponse<StarList>> starListCallback = new ApiCallback<BaseResponse<StarList>>() {

    @Override
    protected void onError(@Nullable Throwable t) {
      if (!isAdded()) {
        return;
      }

      // An API exception or a missing network opens the error screen; any other failure falls back
      // to onStarListLoaded(null), which only stops loading and refreshes the empty state.
      if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
        AppUtils.openErrorScreen(getActivity(), 2);
      } else {
        onStarListLoaded(null);
      }
    }

    @Override
    protected void onResponse(@Nullable BaseResponse<StarList> response) {
      if (!isAdded()) {
        return;
      }

      // A failed response goes to onError(null); null is not an ApiException, so the choice there
      // then depends only on network availability.
      if (response == null || !response.isSuccess()) {
        onError(null);
        return;
      }

      onStarListLoaded(response.data);
    }
  };

  /**
   * Every search failure or unsuccessful response is shown as an empty result through
   * onSearchResult(null).
   */
  private final ApiCallback<BaseResponse<StarList>> searchCallback = new ApiCallback<BaseResponse<StarList>>() {
    @Override
    protected void onError(@Nullable Throwable error) {
      if (!isAdded()) {
        return;
      }

      onSearchResult(null);
    }

    @Override
    protected void onResponse(@Nullable BaseResponse<StarList> response) {
      if (!isAdded()) {
        return;
      }

      if (response == null || !response.isSuccess()) {
        onSearchResult(null);
      } else {
        onSearchResult(response.data);
      }
    }
  };

  /**
   * 검색 결과 끝에 최애 추가 아이템 붙이기.
   */
  private void appendAddStarItem() {
    // The in-list add-star row replaces the fixed panel, so the panel is hidden first.
    pnlAddStar.setVisibility(View.GONE);

    int count = searchAdapter.getRealItemCount();
    // An empty result list gets no add-star row; removeAddStarItem shows the panel in that case.
    if (count == 0) {
      return;
    }

    // The layout listener calls this on every layout change, so a trailing AddStarItem is checked
    // for to avoid adding duplicates.
    if (searchAdapter.getItem(count - 1)
        instanceof AddStarItem) {
      return;
    }

    searchAdapter.addItem(new AddStarItem());
  }

  /**
   * 선택한 최애들을 한번에 팔로우.
   */
  private void followSelectedStars() {
    if (!isAdded()) {
      return;
    }

    WFAccount account = WFAccount.get();
    if (account == null || account.info == null) {
      return;
    }

    // star id 를 ',' 로 구분하여 api 에 전달해야함.
    StringBuilder starIdList = new StringBuilder();

    // SparseArray iterates in ascending key order, so picked ids 12, 3 and 7 produce "3,7,12".
    int size = selectedStars.size();
    for (int i = 0; i < size; i++) {
      int id = selectedStars.keyAt(i);
      Star star = selectedStars.get(id);

      if (i == 0) {
        starIdList.append(star.getId());
      } else {
        starIdList.append(",");
        starIdList.append(star.getId());
      }
    }

    // 응답과 관계없이 닫기

    if (account.follow(
        starIdList.toString(), getChildFragmentManager(),
        new FollowRequestCallback())) {
      // The host progress is shown only when follow returns true; FollowRequestCallback then ends
      // the flow whether the call succeeds or fails.
      AppUtils.showHostProgress(this);
    }
  }

  /**
   * 해당 스타 팔로우.
   *
   * @param star star
   */
  private void followStar(Star star) {
    WFAccount account;
    account = WFAccount.get();
    if (account == null || account.info == null) {
      return;
    }
    // StarFollowCallback hides this progress again on both success and error.
    AppUtils.showHostProgress(this);

    account.follow(
        star, getChildFragmentManager(),
        new StarFollowCallback(getChildFragmentManager(), star, true));
  }

  /**
   * 팔로우/언팔로우 후 업데이트.
   */
  private void refreshAfterFollow() {
    AppUtils.hideHostProgress(this);
    currentAdapter.notifyDataSetChanged();
  }

  /**
   * 실패 시 선택 상태를 되돌리고 업데이트.
   */
  private void onStarToggled(Star star, boolean follow) {
    // Reverses the tap that failed: a failed follow (follow=true) deselects the star, and a failed
    // unfollow selects it again.
    AppUtils.hideHostProgress(this);

    setStarSelected(star, !follow);
    currentAdapter.notifyDataSetChanged();
  }

  /**
   * 팔로우를 설정하고 화면을 변경
   */
  private void submitFollow() {
    // All picks go out in one request; the screen changes once FollowRequestCallback calls
    // finishFollowing.
    followSelectedStars();
  }

  /**
   * 추천 화면 표시
   */
  private void showRecommender() {
    // Failures while hiding progress or the keyboard are swallowed so that the screen switch below
    // still runs.
    try {
      AppUtils.hideHostProgress(this);
      AppUtils.hideKeyboard(edtSearch);
    } catch (Exception ignored) {
    }

    if (getActivity() != null) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      if (fm != null) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.pnl_content, RecommenderFragment.newInstance(),
            "RecommenderFragment");
        // commitAllowingStateLoss lets the replacement go through even if the activity state has
        // already been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
      }
    }
  }

  /**
   * 최애 검색
   */
  private void searchStars() {
    String query = edtSearch.getText().toString();

    // Blank or whitespace-only queries are ignored and leave the current list unchanged.
    if (SpanUtils.isBlankString(query)) {
      return;
    }

    // 키보드 내리기
    AppUtils.hideKeyboard(edtSearch);

    // 검색 결과는 새 list 로 표시

    searchAdapter.clearItems();
    // Old results are cleared before the request so they are not shown while the new search loads.
    searchAdapter.notifyDataSetChanged();

    showLoading();

    requestSearch(query);
  }

  /**
   * 에드 스타 아이템 지우기
   */
  private void removeAddStarItem() {

    // With no results there is no row to remove, so the fixed panel is shown at once.
    int count = searchAdapter.getRealItemCount();
    if (count == 0) {
      pnlAddStar.setVisibility(View.VISIBLE);
      return;
    }

    Star star = searchAdapter.getItem(count - 1);
    if (star instanceof AddStarItem) {
      // Only a trailing AddStarItem is removed; the panel appears 200 ms later.
      searchAdapter.removeItem(star);
      searchAdapter.notifyDataSetChanged();

      // 잠시 후 패널 표시
      recyclerView.postDelayed(
          new Runnable() {

            @Override
            public void run() {
              // The delayed run can fire after the fragment is detached, so it stops when isAdded
              // is false.
              if (!isAdded()) {
                return;
              }

              searchAdapter.notifyDataSetChanged();
              pnlAddStar.setVisibility(View.VISIBLE);
            }
          }, 200);
    }
  }

  /**
   * 최애 검색 api
   */
  private void requestSearch(String query) {
    // Cancels the previous search so that only the latest query's request stays active.
    if (searchCall != null) {
      searchCall.cancel();
    }

    searchCall = ApiManager.getApi(ContentApiClient.class)
        .searchStar2(query, searchCallback);
  }

  /**
   * 최애 리스트 모드 변경 -> recyclerView 에 적용
   */
  private void setListMode(int newMode) {
    // MODE_LIST attaches the paged adapter and any other value attaches the search adapter; each
    // switch also installs a fresh staggered grid manager with getSpanCount columns.
    listMode = newMode;

    if (listMode == MODE_LIST) {
      currentAdapter = starAdapter2;
    } else {
      currentAdapter = searchAdapter;
    }

    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setAdapter(currentAdapter);
  }

  /**
   * 최애 검색 결과.
   */
  private void onSearchResult(StarList result) {
    hideLoading();

    // The switch to search mode happens on every result, including a failure, so the search view
    // is always shown once a search ends.
    setListMode(MODE_SEARCH);

    if (result != null && result.getStarList() != null
        && result.getStarList().getItemList() != null) {
      searchAdapter.addItems(result.getStarList().getItemList());
      searchAdapter.notifyDataSetChanged();
    }

    // Runs even after results were added, so the empty view is hidden again when the list has
    // items.
    showSearchEmpty();
  }

  /**
   * 최애 리스트 응답 처리.
   */
  private void onStarListLoaded(StarList result) {
    hideLoading();

    // A null result means the load failed; isLoading is reset so that paging can try again later.
    if (result == null) {
      isLoading = false;
      updateEmptyState();
      return;
    }

    // Recommended stars are taken only on the first page; each is flagged with setRecommend so
    // StarAdapter gives it the full-width recommend layout at the top.
    if (result.getRecommendList() != null
        && result.getRecommendList().getItemList() != null
        && loadedCount == 0) {
      for (Star item : result.getRecommendList().getItemList()) {
        item.setRecommend(true);
      }
      starAdapter2.addRecommended(result.getRecommendList().getItemList());
    }

    if (result.getStarList() != null
        && result.getStarList().getItemList() != null) {
      starAdapter2.addItems(result.getStarList().getItemList());

      totalCount = result.getStarList().getTotalCount();
      // With a first page of 25 items, loadedCount becomes 25 and the next loadNextPage asks for
      // offset 25.
      loadedCount += result.getStarList().getItemList().size();
    }

    starAdapter2.notifyDataSetChanged();
    updateEmptyState();

    isLoading = false;
  }

  /**
   * 알림 메시지 다이얼로그 표시.
   *
   * @param messageId message id
   */
  private void showAlert(int messageId) {
    // Adds the alert to the activity's fragment manager with commitAllowingStateLoss, so it does
    // not throw after the state has been saved.
    AlertDialogFragment fragment = AlertDialogFragment.newResInstance(0, messageId,
        R.string.ok);
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    fragmentManager.beginTransaction()
        .add(fragment, "dlg_alert")
        .commitAllowingStateLoss();
  }

  /**
   * 해당 스타 언팔로우.
   *
   * @param star star
   */
  private void unfollowStar(Star star) {
    // Same flow as followStar; a failed unfollow selects the star again through onStarToggled.
    WFAccount account = WFAccount.get();
    if (account == null || account.info == null) {
      return;
    }

    AppUtils.showHostProgress(this);

    account.unfollow(
        star, getChildFragmentManager(),
        new StarFollowCallback(getChildFragmentManager(), star, false));
  }

  /**
   * 빈 메시지 표시, 아무것도 없으면 빈 화면 처리
   */
  private void showSearchEmpty() {
    // The query is wrapped in single quotes and then bolded inside the localized empty-result
    // message.
    String query = "'" + edtSearch.getText().toString() + "'";
    String message = getString(R.string.empty_search_result, query);
    setEmptyText(SpanUtils.boldSubstring(message, query));

    if (searchAdapter.getRealItemCount() == 0) {
      showEmptyView();
    } else {
      hideEmptyView();
    }
  }

  @Override
  protected HeaderRecyclerAdapter<Star, StarViewHolder> createAdapter() {
    // Returns the paged-list adapter built in onCreate; the search adapter is attached only
    // through setListMode.
    return starAdapter2;
  }

  @Override
  protected int getItemCount() {
    return loadedCount;
  }

  @Override
  protected boolean isPagingEnabled() {
    // Paging is active only in list mode; search results arrive in one response.
    return listMode == MODE_LIST;
  }

  @Override
  protected void loadNextPage() {
    showLoading();

    isLoading = true;
    ContentApiClient contentApi = ApiManager.getApi(ContentApiClient.class);

    // The first request (offset 0) calls getJoinedStarList, and later pages call getStarList2,
    // each asking for 25 items from offset loadedCount.
    if (loadedCount == 0) {
      contentApi.getJoinedStarList(starListCallback, loadedCount,
          25);
    } else {
      contentApi.getStarList2(starListCallback, loadedCount,
          25);
    }
  }

  @Override
  protected int getSpanCount() {
    // Used by setListMode as the grid column count; recommend and add-star rows span all 3
    // columns.
    return 3;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.frg_follow;
  }

  @Override
  protected boolean isRefreshEnabled() {
    return false;
  }

  @Override
  protected long getClickIntervalMillis() {
    return 0L;
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Clearing the query, or leaving only spaces, returns to the paged list; since
    // afterTextChanged runs after onTextChanged, text of only spaces ends with the clear button
    // hidden.
    if (SpanUtils.isBlankString(editable.toString())) {
      btnClear.setVisibility(View.GONE);

      setListMode(MODE_LIST);
      updateEmptyState();
    } else {
      btnClear.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void handleItemClick(int position, View view) {
    Star star;

    // An out-of-range position or a missing item makes the tap do nothing.
    try {
      star = currentAdapter.getItem(position);
      if (star == null) {
        return;
      }
    } catch (Exception ignored) {
      return;
    }

    // Tapping a selected star deselects it; in editable mode the unfollow is sent to the server at
    // once.
    if (isSelected(star)) {
      setStarSelected(star, false);

      if (editable) {
        // 서버와 직접 연동
        if (getSelectedCount() == 0) { // 필수 최애
          // Removing the last pick is refused: the alert is shown and the star is selected again,
          // because at least one star is required.
          showAlert(R.string.msg_follow_required);
          setStarSelected(star, true);
          return;
        }

        // Runs only after the selection has already dropped this star, so onStarToggled can
        // restore it if the unfollow fails.
        unfollowStar(star);
      }
    } else {
      // 개수를 6개 이상으로 변경 할 수 없다.
      if (getSelectedCount() == 5) {
        // With 5 stars already picked, a sixth tap shows the limit alert and changes nothing.
        showAlert(R.string.msg_follow_limited);
        return;
      }

      // The selection is updated before the server call; a failure is reverted through
      // StarFollowCallback.
      setStarSelected(star, true);

      if (editable) {
        // 서버와 직접 연동
        followStar(star);
      }
    }

    // Redraws so the checkbox and selected background reflect the new selection.
    currentAdapter.notifyDataSetChanged();
  }

  @Override
  protected void updateEmptyState() {
    // In search mode the text set by showSearchEmpty is kept, and the base class only toggles the
    // empty view.
    if (listMode == MODE_LIST) {
      setEmptyText(R.string.empty_content);
    }

    super.updateEmptyState();
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Updates the clear button on every edit; an empty check here and a blank check in
    // afterTextChanged give a final state for space-only text.
    btnClear.setVisibility(SpanUtils.isEmptyText(charSequence) ? View.GONE : View.VISIBLE);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Only the IME search action runs a search; other actions return false so default handling
    // continues.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      searchStars();
      return true;
    }
    return false;
  }

  @Override
  public boolean onBackPressed() {
    // While the account follows fewer than 1 star, back shows the required alert and returns true;
    // otherwise the result is whether auth info was passed in.
    WFAccount account = WFAccount.get();
    if (account != null && account.getFollowingStarsCount() < 1) {
      showAlert(R.string.msg_follow_required);
      return true;
    }

    return authInfo != null;
  }

  @Override
  public void setToolbar(WFToolbar toolbar) {
    // This screen shows no shared toolbar.
    toolbar.setVisibility(View.GONE);
  }

  /**
   * 팔로잉.
   *
   * @param item item
   */
  public void setStarSelected(Star item, boolean newValue) {
    // A null star is ignored; otherwise the star is stored or removed under its id.
    if (item == null) {
      return;
    }

    if (newValue) {
      selectedStars.put(item.getId(), item);
    } else {
      selectedStars.delete(item.getId());
    }
  }

  /**
   * 개수.
   */
  public int getSelectedCount() {
    return selectedStars.size();
  }

  /**
   * 팔로잉 여부.
   */
  public boolean isSelected(Star item) {
    // Looks up by id, so a different Star object with the same id counts as selected.
    if (item == null) {
      return false;
    }

    return selectedStars.get(item.getId()) != null;
  }

  /**
   * 최애 추가 다이얼로그 표시
   */
  @OnClick
  @SuppressWarnings("unused")
  public void onAddStarClick() {
    // Opens the add-star dialog in the child fragment manager; it is reached from both the fixed
    // panel and the binding.
    AddStarDialog.newInstance().show(getChildFragmentManager(), "dlg_addstar");
  }

  /**
   * 검색단어 지우기
   */
  @OnClick
  @SuppressWarnings("unused")
  public void onClearClick() {
    // Setting empty text triggers afterTextChanged, which switches back to list mode.
    edtSearch.setText("");
    btnClear.setVisibility(View.GONE);
  }

  /**
   * 창 닫기
   */
  @OnClick
  @SuppressWarnings("unused")
  public void onCloseClick() {
    // Closing is refused while the account follows no stars.
    WFAccount account = WFAccount.get();
    if (account != null && account.getFollowingStarsCount() < 1) {
      showAlert(R.string.msg_follow_required);

      return;
    }

    AppUtils.finishFragmentActivity(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registered for RetryEvent; unregistered in onDestroy.
    EventBus.getDefault().register(this);

    Bundle args = getArguments();
    if (args != null) {
      // Arguments are read once; a "my_follow_list" entry, when present, becomes the starting
      // selection.
      authInfo = args.getParcelable("auth_info");
      initialFollowList = args.getParcelableArrayList("my_follow_list");
    }

    // 기존 최애 로드
    if (initialFollowList != null) {
      for (Star star : initialFollowList) {
        setStarSelected(star, true);
      }
    }

    // 인증 정보가 없으면 선택 즉시 서버에 반영.
    editable = authInfo == null;

    loadedCount = 0;
    starAdapter2 = new StarAdapter(this);
    searchAdapter = new StarAdapter(this);
    // The search adapter gets this fragment as its click listener here; the paged adapter is
    // handed over through createAdapter.
    searchAdapter.setItemClickListener(this);

    // The adapters are built here, before any view exists, so setListMode in onViewCreated can
    // attach them.
    currentAdapter = starAdapter2;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }

  /**
   * 이벤트 수신 시 새로고침.
   */
  @Subscribe
  public void onEvent(RetryEvent event) {
    onRefresh();
  }

  /**
   * 다음 버튼 (팔로잉 확인).
   */
  @OnClick
  @SuppressWarnings("unused")
  public void onNextClick() {

    // The next button requires at least one pick before sending the follow request.
    if (getSelectedCount() == 0) { // 필수 최애
      showAlert(R.string.msg_follow_required);
    } else {
      submitFollow();
    }
  }

  /**
   * 검색 실행
   */
  @OnClick
  @SuppressWarnings("unused")
  public void onSearchClick() {
    searchStars();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    edtSearch.addTextChangedListener(this);
    edtSearch.setOnEditorActionListener(this);
    // Sets the clear button for any text already in the field, because no text-change callback
    // fires for it.
    btnClear.setVisibility(
        SpanUtils.isBlankString(edtSearch.getText().toString()) ? View.GONE : View.VISIBLE);

    indicator.setSelected(true);

    setListMode(MODE_LIST);

    // On each layout in search mode, decides between an in-list add-star row and the fixed panel.
    // If all results fit (scroll range equals extent) and the space left is taller than the panel,
    // the panel is used: for example height 1000, range 600 and a panel of 150 give a gap of 400,
    // so the panel is shown.
    recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        if (listMode == MODE_LIST) {
          pnlAddStar.setVisibility(View.GONE);
        } else {

          int totalRange = recyclerView.computeVerticalScrollRange();
          int extent = recyclerView.computeVerticalScrollExtent();
          int height = recyclerView.getHeight();

          if (totalRange == extent) {
            int diff = height - totalRange;

            if (diff > pnlAddStar.getMeasuredHeight()) {
              removeAddStarItem();
            } else {
              appendAddStarItem();
            }
          } else {
            // When the results scroll, the add-star row is appended at the end of the list instead
            // of the panel.
            appendAddStarItem();
          }
        }
      }
    });

    // 인증 정보가 없을 때 인디케이터 숨기고 닫기 버튼 표시
    if (authInfo == null) {
      // Without auth info the step indicator is hidden and a close button is shown instead.
      pnlIndicator.setVisibility(View.GONE);
      btnClose.setVisibility(View.VISIBLE);
    }

    // Starts the first page load, which also fetches the recommend list.
    loadNextPage();
  }

  private void finishFollowing() {
    // Syncs followings, switches to the recommender screen, then posts AccountChangedEvent so that
    // other listeners reload.
    AppboyManager.getInstance().syncFollowings();

    showRecommender();
    EventBus.getDefault().post(new AccountChangedEvent());
  }

  /**
   * follow api 응답
   */
  private class FollowRequestCallback extends ApiCallback<BaseResponse<State>> {

    /**
     * Both a failure and a response end the flow the same way, so the user always moves on to the
     * recommender screen.
     */
    @Override
    protected void onError(@Nullable Throwable t) {
      finishFollowing();
    }

    @Override
    protected void onResponse(@Nullable BaseResponse<State> response) {
      finishFollowing();
    }
  }

  /**
   * follow 응답 처리
   */
  private class StarFollowCallback extends com.ixretor.whosfan.my.FollowCallback {

    /**
     * The follow flag tells the callbacks whether this request was a follow or an unfollow, which
     * onStarToggled uses to revert.
     */
    StarFollowCallback(FragmentManager fragmentManager, Star star, boolean follow) {
      super(fragmentManager, star, follow);
    }

    /**
     * 팔로잉 반영
     */
    @Override
    protected void updateFollowingState(Star item, boolean follow) {
      super.updateFollowingState(item, follow);

      // After the base class records the new following state, the progress is hidden and the
      // current list is redrawn.
      refreshAfterFollow();
    }

    /**
     * 오류 발생 시 선택 상태 되돌리기
     */
    @Override
    protected void handleFollowError(Star item, boolean follow, int errorCode) {
      super.handleFollowError(item, follow, errorCode);

      // After the base error handling, the optimistic selection made in handleItemClick is undone.
      onStarToggled(item, follow);
    }
  }

  /**
   * new instance.
   */
  public static FollowFragment newInstance(SNSAuthInfo authInfo) {
    // Only auth info is passed; a null value puts the fragment in editable mode.
    Bundle args = new Bundle();
    args.putParcelable("auth_info", authInfo);

    FollowFragment fragment = new FollowFragment();
    fragment.setArguments(args);

    return fragment;
  }
}
