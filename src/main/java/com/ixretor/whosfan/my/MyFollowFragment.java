/*
 * Lists the stars the user follows and lets the user reorder them by dragging or mark some for
 * unfollowing, then saves the changes. Each onResume clears the adapter and reloads it through
 * followCallback, which also resets the account's following stars. Edit turns on edit mode and
 * dragging. Save first sends the new order if anything moved, and that callback continues into
 * unfollowSelected. A successful unfollow ends in exitEditMode, which drops the marked stars,
 * posts a FollowChangedEvent and restores the toolbar. FollowAdapter reads selectedStars to draw
 * the marks, and MoveCallback drives both dragging and the adapter's edit mode.
 */
package com.ixretor.whosfan.my;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.FollowChangedEvent;
import com.ixretor.whosfan.event2.RetryEvent;
import com.ixretor.whosfan.star.FollowFragment;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFollowFragment extends AbstractItemListFragment<Star, MyFollowStarViewHolder> implements ToolbarOwner, WFToolbar.MenuItemClickListener {

    @BindView(R.id.btn_follow_more)
    View btnMoreFollow;
    /**
     * btnSave and btnEdit are assigned only in setToolbar, so that must run before loadNextPage or
     * any edit action touches them.
     */
    private View btnSave;
    private View btnEdit;

    /**
     * Fragment-level edit flag; FollowAdapter keeps its own copy, which is set through
     * MoveCallback.setDragEnabled.
     */
    private boolean editMode = false;
    private WFAccount account;
    /**
     * Stars marked for unfollow, keyed by star id. bindItemViewHolder reads it to draw the selected
     * state.
     */
    private SparseArrayCompat<Star> selectedStars = new SparseArrayCompat<>();
    /**
     * Created in onViewCreated only when an account exists; the edit and save actions rely on it.
     */
    private MoveCallback dragCallback;

    /**
     * Ends edit mode after a successful unfollow or when there is nothing to unfollow. Marked
     * stars are removed from the adapter and set as not followed on the account, and followings
     * are synced only if at least one star was removed. The FollowChangedEvent is posted either
     * way.
     */
    private void exitEditMode() {
        if (!isAdded())
            return;

        if (selectedStars.size() > 0) {
            Star star;
            for (int i = 0; i < selectedStars.size(); i++) {
                int starId = selectedStars.keyAt(i);
                star = selectedStars.get(starId);
                adapter.removeItem(star);
                account.setFollowingState(star, false);
            }
            AppboyManager.getInstance().syncFollowings();
        }

        EventBus.getDefault().post(new FollowChangedEvent());

        // Cleared only after the loop above has finished reading it by index.
        selectedStars.clear();
        btnSave.setEnabled(true);
        btnEdit.setEnabled(true);

        adapter.notifyDataSetChanged();

        editMode = false;

        btnMoreFollow.setVisibility(View.VISIBLE);
        btnMoreFollow.setEnabled(true);
        btnEdit.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);

        // Turns dragging off, switches the adapter back to normal rows and resets the moved flag.
        dragCallback.setDragEnabled(editMode);

        hideLoading();
    }

    /**
     * Reached from the order-saving callback: once the order call returns, any marked stars are
     * unfollowed next, so a single Save applies both kinds of change.
     */
    private void reloadAfterChange() {
        if (!isAdded())
            return;
        unfollowSelected();
    }

    private ApiCallback<BaseResponse<ItemList<Star>>> followCallback = new ApiCallback<BaseResponse<ItemList<Star>>>() {
        @Override
        protected void onError(@Nullable Throwable error) {
            isLoading = false;
            if (!isAdded()) {
                return;
            }
            // API errors or a missing network show the error screen; any other failure is treated
            // as an empty result, so the empty state still updates.
            if (error instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                onStarsLoaded(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<ItemList<Star>> result) {
            // Unsuccessful replies go through onError(null); null is not an ApiException, so the
            // network check decides the outcome.
            if (result == null || !result.isSuccess()) {
                onError(null);
                return;
            }

            onStarsLoaded(result.data);
        }
    };

    /**
     * Re-enables the buttons that loadNextPage disabled, then replaces the account's following
     * stars with the server list before appending it to the adapter, which loadNextPage has
     * already cleared.
     */
    private void onStarsLoaded(ItemList<Star> data) {
        if (!isAdded())
            return;

        btnMoreFollow.setEnabled(true);
        btnEdit.setEnabled(true);
        btnSave.setEnabled(true);

        // Null data or a null list leaves the adapter empty and shows the empty state.
        if (data == null || data.getItemList() == null) {
            updateEmptyState();
            return;
        }

        account.resetFollowingStars(data.getItemList());

        for (Star item : data.getItemList()) {
            adapter.addItem(item);
        }
        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    /**
     * Allows vertical dragging only, never swiping, and only while dragEnabled is set. hasMoved
     * records whether any move happened since edit mode was last switched, and onSaveClick uses it
     * to decide whether to send the order. pendingReorder defers a full redraw until the drag
     * ends.
     */
    static class MoveCallback extends ItemTouchHelper.Callback {

        private boolean dragEnabled;
        private FollowAdapter adapter;
        private boolean hasMoved = false;
        private boolean pendingReorder;

        MoveCallback(FollowAdapter adapter) {
            this.adapter = adapter;
        }

        boolean isMoved() {
            return hasMoved;
        }

        void setDragEnabled(boolean editMode) {
            dragEnabled = editMode;
            adapter.setEditMode(editMode);
            hasMoved = false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return dragEnabled;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            if (adapter != null) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // The adapter's list changes at every step of a drag, so the order that is saved
                // is simply the adapter's current order.
                adapter.moveItem(fromPosition, toPosition);
                hasMoved = true;
            }
            pendingReorder = true;
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Row numbers and the first-place mark are drawn at bind time, so all rows are rebound
            // once the drag settles rather than at every step.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && pendingReorder) {
                adapter.notifyDataSetChanged();
                pendingReorder = false;
            }
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_my_follow;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    protected long getClickIntervalMillis() {
        return 0;
    }

    @Override
    protected HeaderRecyclerAdapter<Star, MyFollowStarViewHolder> createAdapter() {
        // Starts outside edit mode; onViewCreated casts the adapter back to FollowAdapter to give
        // it to MoveCallback.
        FollowAdapter adapter = new FollowAdapter(this);
        adapter.setEditMode(false);
        return adapter;
    }

    /**
     * Paging is off, so this acts as the full reload. It disables the buttons until onStarsLoaded,
     * empties the list and requests all followings for the account's user number.
     */
    @Override
    protected void loadNextPage() {
        btnMoreFollow.setEnabled(false);
        btnEdit.setEnabled(false);
        btnSave.setEnabled(false);
        adapter.clearItems();
        adapter.notifyDataSetChanged();

        showLoading();
        MemberService api = ApiManager.getApi(MemberService.class);
        api.getMyFollowings2(account.info.userNum, followCallback);
    }

    @Override
    public void handleItemClick(int position, View view) {
        Star item = adapter.getItem(position);

        if (editMode) {
            // Tapping a marked star unmarks it.
            if (selectedStars.containsKey(item.getId())) {
                selectedStars.remove(item.getId());
            } else {
                int followingStarsCount = account.getFollowingStarsCount();
                // A star can be marked only if at least one followed star would stay unmarked.
                // With 3 followed and 1 marked, 3 - 1 = 2 > 1, so a second star is marked; after
                // that 3 - 2 = 1, and a third tap shows the alert instead.
                if (followingStarsCount - selectedStars.size() > 1)
                    selectedStars.put(item.getId(), item);
                else {
                    showAlert(R.string.msg_follow_required);
                    return; // must have at least one
                }
            }
            adapter.notifyItemChanged(position);
        } else {
            // Outside edit mode, a tap opens the star's community screen.
            startActivity(CommunityActivity.createIntentByStar(getContext(), item));
        }

    }

    private void showAlert(@StringRes int resId) {
        AlertDialogFragment dlg = AlertDialogFragment.newResInstance(0, resId, R.string.ok);
        dlg.show(getChildFragmentManager(), "dlg_alert");
    }

    @Override
    public void setToolbar(WFToolbar bar) {
        bar.setTitle(R.string.following_star);
        bar.setDisplayShowLogoEnabled(false);
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayShowBackEnabled(true);
        bar.setOnMenuItemClickListener(this);

        // Save is registered under R.id.ab_close, which onMenuItemClick routes to onSaveClick; it
        // stays hidden until Edit is pressed.
        btnSave = bar.addTextMenuButton(R.string.save, R.id.ab_close);
        btnSave.setVisibility(View.GONE);
        btnEdit = bar.addTextMenuButton(R.string.edit, R.id.ab_edit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Retaining the instance keeps selectedStars, editMode and the adapter across
        // configuration changes.
        setRetainInstance(true);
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

    @OnClick(R.id.btn_follow_more)
    public void onFollowMoreClick() {
        ArrayList<Star> stars = account.getFollowingStars();
        Bundle args = new Bundle();
        args.putParcelableArrayList("my_follow_list", stars);
        Intent intent = DefaultActivity.createFragmentIntentWithArgs(getContext(), FollowFragment.class, "FollowFragment", args);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an account the activity is closed; otherwise the list is fetched again on every
        // resume.
        WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            AppUtils.finishFragmentActivity(this);
            return;
        }

        this.account = WFAccount.get();
        loadNextPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no account, the drag helper is never attached and dragCallback stays unset;
        // onResume then finishes the activity.
        WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            return;
        }
        editMode = false;
        this.account = WFAccount.get();

        dragCallback = new MoveCallback((FollowAdapter) adapter);
        dragCallback.setDragEnabled(editMode);
        DragHelper dragHelper = new DragHelper(dragCallback);
        dragHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onMenuItemClick(int id) {
        if (id == R.id.ab_back) {
            AppUtils.finishFragmentActivity(this);
        } else if (id == R.id.ab_edit) {
            // Entering edit mode hides Edit and the follow-more button and shows Save.
            editMode = true;
            btnMoreFollow.setVisibility(View.GONE);
            btnMoreFollow.setEnabled(false);
            btnEdit.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);

            dragCallback.setDragEnabled(editMode);
        } else if (id == R.id.ab_close) {
            onSaveClick();
        }
    }

    /**
     * If rows moved, the order is sent first and its callback then unfollows the marked stars;
     * otherwise unfollowing starts at once.
     */
    private void onSaveClick() {
        if (dragCallback.isMoved()) {
            saveOrder();
        } else {
            unfollowSelected();
        }
    }

    private void saveOrder() {
        showLoading();
        // comma-separated star ids in the current list order
        StringBuilder builder = new StringBuilder();
        // For rows with ids 7, 3 and 12 the resulting string is "7,3,12".
        for (int i = 0; i < adapter.getRealItemCount(); i++) {
            Star item = adapter.getItem(i);
            if (i == 0) {
                builder.append(item.getId());
            } else {
                builder.append(",").append(item.getId());
            }
        }

        // The buttons come back on in exitEditMode or in UnfollowCallback's error path.
        btnSave.setEnabled(false);
        btnEdit.setEnabled(false);

        MemberService api = ApiManager.getApi(MemberService.class);
        api.setFollowingsOrder2(account.info.userNum, builder.toString(), followChangeCallback);
    }

    /**
     * Unless the error screen opens, the flow continues into unfollowSelected, and it does so for
     * any response, whether or not it reports success.
     */
    private ApiCallback<BaseResponse<State>> followChangeCallback = new ApiCallback<BaseResponse<State>>() {
        @Override
        protected void onError(@Nullable Throwable error) {
            if (error instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                reloadAfterChange();
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<State> result) {
            reloadAfterChange();
        }
    };

    private void unfollowSelected() {
        WFAccount account = WFAccount.get();
        // With no account nothing can be unfollowed, so edit mode simply ends.
        if (account == null) {
            exitEditMode();
            return;
        }

        if (selectedStars.size() > 0) {
            StringBuilder builder = new StringBuilder();

            // Keys come from the SparseArrayCompat in ascending id order, so marks on ids 12 and 5
            // become "5,12".
            for (int i = 0; i < selectedStars.size(); i++) {
                int starId = selectedStars.keyAt(i);
                if (i == 0) {
                    builder.append(starId);
                } else {
                    builder.append(",").append(starId);
                }
            }

            account.unfollow(builder.toString(), getChildFragmentManager(), new UnfollowCallback());
        } else {
            exitEditMode();
        }
    }

    /**
     * Leaves edit mode only when the reply is successful and its state equals "SUCCESS", ignoring
     * case. Otherwise an API error or a missing network opens the error screen. Any other failure
     * re-enables the buttons and hides loading, while edit mode and the marks stay as they are.
     */
    private class UnfollowCallback extends ApiCallback<BaseResponse<State>> {
        @Override
        protected void onError(@Nullable Throwable error) {
            if (error instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else if (isAdded()) {
                btnSave.setEnabled(true);
                btnEdit.setEnabled(true);
                hideLoading();
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<State> result) {
            if (result == null || !result.isSuccess()) {
                onError(null);
                return;
            }

            if ("SUCCESS".equalsIgnoreCase(result.data.getState())) {
                exitEditMode();
            } else {
                onError(null);
            }
        }
    }

    static class DragHelper extends ItemTouchHelper {
        public DragHelper(@NonNull Callback callback) {
            super(callback);
        }
    }

    class FollowAdapter extends HeaderRecyclerAdapter<Star, MyFollowStarViewHolder> {

        private int bodyPadding;
        private int profileSize;
        private int borderWidth;

        private RequestManager glide;

        private boolean editMode;

        FollowAdapter(Fragment fragment) {
            glide = Glide.with(fragment);
            Resources res = fragment.getResources();
            bodyPadding = DimenUtils.dpToPx(res, 15.0f);
            profileSize = res.getDimensionPixelSize(R.dimen.my_follow_profile_size);
            borderWidth = DimenUtils.dpToPx(res, 1.0f);
        }

        /**
         * Moves one item by adjacent swaps so the others shift by one. From 1 to 3, swaps (1,2)
         * and then (2,3) put the item at 3 and move the former items 2 and 3 up to 1 and 2.
         */
        void moveItem(int fromPosition, int toPosition) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public MyFollowStarViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follow, parent, false);
            return new MyFollowStarViewHolder(v);
        }

        @Override
        public void bindItemViewHolder(MyFollowStarViewHolder holder, int position) {
            Star item = getItem(position);
            if (item == null) {
                return;
            }
            // Marks are read from the fragment's selectedStars rather than stored on the holder,
            // so they survive rebinding.
            boolean isSelected = selectedStars.containsKey(item.getId());

            // In edit mode the top padding is dropped, and the marked overlay can show only in
            // edit mode.
            holder.pnlBody.setPadding(0, editMode ? 0 : bodyPadding, 0, bodyPadding);
            holder.selected.setVisibility(editMode && isSelected ? View.VISIBLE : View.GONE);
            holder.handle.setVisibility(editMode ? View.VISIBLE : View.GONE);

            // The order number and the first-place mark depend on position, which is why
            // MoveCallback rebinds after a drag.
            holder.imgFirst.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.txtOrder.setText(String.valueOf(position + 1));
            holder.txtName.setText(item.getName());
            // With no profile or a blank image URL, the logo is cleared but keeps a border;
            // otherwise the border is drawn only when drawLogoBorder is set and non-zero.
            if (item.getProfile() == null || SpanUtils.isBlankString(item.getProfile().getImageUrl())) {
                holder.imgLogo.setBorderWidth(borderWidth);
                holder.imgLogo.setImageBitmap(null);
            } else {
                if (item.getProfile().getDrawLogoBorder() != null && item.getProfile().getDrawLogoBorder() != 0) {
                    holder.imgLogo.setBorderWidth(borderWidth);
                } else {
                    holder.imgLogo.setBorderWidth(0f);
                }
                ImageLoader.loadImage(glide, holder.imgLogo, profileSize, profileSize,
                        item.getProfile(), 0);
            }

            holder.btnFavorite.setSelected(item.isFavorite());
            holder.btnUnfollow.setSelected(isSelected);
            holder.btnUnfollow.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

        /**
         * Rebinds every row, because padding and button visibility depend on this flag.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }
}
