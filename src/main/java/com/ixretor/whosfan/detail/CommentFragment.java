/*
 * Shows the comment list for one content item under a header that renders the item itself, and
 * handles likes, replies, reports and deletes on both. setContentItem must run first: it resets
 * paging, builds the header and requests the first page. loadNextPage then fetches pages of 10
 * through commentListCallback, and onCommentsLoaded appends each page, advances commentOffset and
 * replaces totalCount. Event-bus events from the write screen and the retry screen either insert a
 * new comment locally or reload the list from offset zero. Dialog choices come back by tag through
 * onDialogConfirmed, and selectedComment carries the tapped comment from handleItemClick to the
 * comment delete confirmation.
 */
package com.ixretor.whosfan.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.CommentWriteActivity;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.api.EmptyApiCallback;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.dialog.ReportDialog;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.widget.FeedImageView;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.content.FeedBaseViewHolder;
import com.ixretor.whosfan.content.ShareDialogs;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentType;
import com.ixretor.whosfan.data.content.ImageData;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.CommentPostedEvent;
import com.ixretor.whosfan.event2.RetryEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the callback for its child alert dialogs and as the click listener for the header's
 * buttons.
 */
public class CommentFragment extends AbstractItemListFragment<Comment, CommentViewHolder>
        implements AlertDialogFragment.Callback, View.OnClickListener {

    /**
     * Inflated header for non-video content; while it is null, updateCountViews does nothing.
     */
    private View headerView;
    /**
     * Number of comments already received; it is sent as the offset of the next page request and
     * set back to 0 whenever the list is cleared.
     */
    private int commentOffset;

    private ContentItem contentItem;
    /**
     * Comment whose more button was tapped last; deleteComment acts on it when the comment delete
     * dialog is confirmed.
     */
    private Comment selectedComment;

    private ApiCallback<BaseResponse<ItemList<Comment>>> commentListCallback = new ApiCallback<BaseResponse<ItemList<Comment>>>() {
        @Override
        protected void onError(@Nullable Throwable e) {
            isLoading = false;
            // An error that is not an ApiException, while the network is up, ends the load as if
            // an empty page arrived, so only the empty state is updated; an ApiException or no
            // network opens the error screen instead.
            if (! (e instanceof ApiException) && NetworkUtils.isNetworkAvailable(getContext())) {
                onCommentsLoaded(null);
            } else {
                AppUtils.openErrorScreen(getActivity(), 2);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<ItemList<Comment>> response) {
            // A null or unsuccessful response is handled like an empty page: offset and counts
            // stay as they were.
            if(response != null && response.isSuccess()) {
                onCommentsLoaded(response.data);
            } else {
                onCommentsLoaded(null);
            }
        }
    };

    /**
     * A null item is ignored and the earlier item stays. The list and counters are cleared before
     * the header is added and the first page is requested, so comments of an earlier item are not
     * mixed with the new ones.
     */
    void setContentItem(ContentItem contentItem) {
        if(contentItem == null) return;
        this.contentItem = contentItem;

        if(adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        commentOffset = 0;
        totalCount = 0;
        addHeaderView();

        loadNextPage();
    }

    /**
     * Writes the item's play, comment and like counts into the header; contentItem must be set,
     * and nothing happens while there is no header.
     */
    void updateCountViews() {
        if(headerView == null) return;

        TextView tv_play = (TextView) headerView.findViewById(R.id.txt_play);
        if (tv_play != null) {
            tv_play.setText(FormatUtils.formatCount(contentItem.getPlayCnt()));
        }

        TextView tv_chat = (TextView) headerView.findViewById(R.id.txt_chat);
        if (tv_chat != null) {
            tv_chat.setText(FormatUtils.formatCount(contentItem.getCommentCnt()));
        }

        TextView tv_favorite = (TextView) headerView.findViewById(R.id.txt_favorite);
        if (tv_favorite != null) {
            tv_favorite.setText(FormatUtils.formatCount(contentItem.getLikeCnt()));
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is off; reloads happen only through onRefresh, called from events and
        // after a comment is deleted.
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes to RetryEvent and CommentPostedEvent; the subscription is dropped in
        // onDestroy.
        EventBus.getDefault().register(this);
        setEmptyText(R.string.empty_comment);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RetryEvent event) {
        // A retry reloads the comments from the first page.
        onRefresh();
    }

    @Override
    protected HeaderRecyclerAdapter<Comment, CommentViewHolder> createAdapter() {
        return new CommentAdapter(this);
    }

    @Override
    protected int getSpanCount() {
        // One column, so comments form a single vertical list.
        return 1;
    }

    @Override
    public void onRefresh() {
        // Starts paging over from offset 0 with an empty list; the server total arrives again with
        // the first page.
        commentOffset = 0;
        totalCount = 0;

        if(adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        loadNextPage();
    }

    @Override
    protected void loadNextPage() {
        isLoading = true;
        showLoading();

        // Requests 10 comments starting at commentOffset; contentItem must already be set, since
        // its content code is read here. The result arrives in commentListCallback.
        ApiManager.getApi(ContentApiClient.class).getCommentList2(contentItem.getContentCode(), commentOffset, 10, commentListCallback);
    }

    private void addHeaderView() {
        // Video content gets no header, and headerView then keeps whatever value it had before.
        if(contentItem != null && contentItem.getContentType() != ContentType.VIDEO) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.pnl_detail_img, recyclerView, false);
            bindHeader(headerView);
            headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Pads the empty view's top by the header's height so the empty text sits
                    // below the header; for example, a header laid out from 0 to 640 pixels gives
                    // 640 pixels of top padding.
                    empty.setPadding(0, bottom - top, 0, 0);
                }
            });
            adapter.setHeaderView(headerView);
        }
    }

    /**
     * Fills the header from contentItem: title styling, stacked images and the shared feed
     * bindings. Returns without binding anything when the fragment has no context.
     */
    private void bindHeader(View view) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        Resources res = context.getResources();
        final RequestManager requestManager = Glide.with(CommentFragment.this);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final DisplayMetrics metrics = res.getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;

        final TextView titleView = (TextView) view.findViewById(R.id.txt_title);

        final boolean hasImages = contentItem.getImageList() != null && contentItem.getImageList().size() > 0;
        final boolean hasLink = contentItem.getCrawlingData() != null;

        // Adjust the padding of the title view based on its content
        if (hasImages || hasLink) {
            int pTop = getResources().getDimensionPixelSize(R.dimen.content_text_padding_top);
            int pLeft = getResources().getDimensionPixelSize(R.dimen.content_text_padding_left);
            int pRight = getResources().getDimensionPixelSize(R.dimen.content_text_padding_right);
            int pBottom = getResources().getDimensionPixelSize(R.dimen.content_text_padding_bottom);

            // A title shown above images or a link uses 17sp text and the content padding.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setPadding(pLeft, pTop, pRight, pBottom);

        } else {
            // Text-only posts use their own padding, a 15sp sans-serif title and a minimum height
            // of 100dp.
            int pTop = getResources().getDimensionPixelSize(R.dimen.content_text_only_padding_top);
            int pLeft = getResources().getDimensionPixelSize(R.dimen.content_text_only_padding_left);
            int pRight = getResources().getDimensionPixelSize(R.dimen.content_text_only_padding_right);
            int pBottom = getResources().getDimensionPixelSize(R.dimen.content_text_only_padding_bottom);

            titleView.setTypeface(Typeface.SANS_SERIF);
            titleView.setPadding(pLeft, pTop, pRight, pBottom);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setMinHeight(DimenUtils.dpToPx(res, 100));
        }

        // 2dp gap placed above each image.
        final int itemMargin = DimenUtils.dpToPx(getResources(), 2);

        // add images to the parent
        ViewGroup imagePanel = (ViewGroup) view.findViewById(R.id.pnl_img_parent);
        if (hasImages) {
            imagePanel.setVisibility(View.VISIBLE);
            int imageIndex = 0;

            for(final ImageData imageData : contentItem.getImageList()) {
                // Images with an unknown or non-positive size are skipped, which also keeps the
                // ratio below from dividing by zero.
                if(imageData.getWidth() == null || imageData.getHeight() == null)
                    continue;

                if(imageData.getWidth() <= 0 || imageData.getHeight() <= 0)
                    continue;

                // Height follows the image's aspect ratio, with width capped at the screen width:
                // a 2000x1000 image on a 1080-pixel screen gives ratio 0.5, width 1080 and height
                // 540, the size Glide is asked to load.
                float ratio = ((float) imageData.getHeight()) / imageData.getWidth();
                int width = Math.min(imageData.getWidth(), screenWidth);
                int height = (int) (width * ratio);

                final FeedImageView imageView = new FeedImageView(context);
                imageView.setHeightRatio(ratio);
                // The tag counts only images actually added, so after a skipped entry it is the
                // position among shown images rather than in getImageList().
                imageView.setTag(imageIndex++);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        // The image viewer opens only when the host is DetailActivity.
                        if (activity instanceof DetailActivity) {
                            ((DetailActivity) activity).openImageViewer(v, (Integer) imageView.getTag());
                        }
                    }
                });

                requestManager
                        .load(imageData.getImageUrl())
                        .override(width, height)
                        .into(imageView.getImageView());

                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageParams.topMargin = itemMargin;
                imagePanel.addView(imageView, imageParams);
            }
        } else {
            imagePanel.setVisibility(View.GONE);
        }

        // The feed holder binds the shared content views of the header; its clicks go to this
        // fragment's onClick, which handles share and more and forwards the rest to
        // DetailActivity.
        FeedBaseViewHolder holder = new FeedBaseViewHolder(view) {
            @Override
            public void onClick(View v) {
                CommentFragment.this.onClick(v);
            }
        };
        holder.bindContent(contentItem, res, inflater, requestManager);
    }

    @Override
    public void handleItemClick(int position, final View view) {
        // position indexes the adapter's comments, and the id of the tapped child view picks the
        // action.
        final Comment comment = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btn_more:
                showCommentMenu(comment);
                // selectedComment is what a later delete confirmation acts on.
                selectedComment = comment;
                break;
            case R.id.btn_like:
                // Liking and replying need a logged-in account; otherwise the login prompt opens,
                // and confirming it starts LoginActivity.
                if(WFAccount.get() == null) {
                    showLoginRequired();
                    return;
                }
                // A likeYN of 1 means already liked, so the tap unlikes; any other value likes.
                if(comment.getLikeYN() == 1) {
                    toggleLike(comment, position, false);
                } else {
                    toggleLike(comment, position, true);
                }
                break;
            case R.id.btn_reply:
                if(WFAccount.get() == null) {
                    showLoginRequired();
                    return;
                }
                startReply(position, comment);
                break;
            case R.id.img_comment:
                // The comment's single attached image opens in the viewer at index 0.
                ArrayList<ImageData> imageList = new ArrayList<>();
                imageList.add(adapter.getItem(position).getImageFile());
                Intent intent = ImageViewerActivity.createIntent(getContext(), imageList, 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends like or unlike for the comment; its local state changes only once the server answers,
     * in CommentLikeCallback.
     */
    private void toggleLike(Comment comment, int position, boolean selected) {
        showLoading();

        ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
        if(selected) {
            api.likeComment2(comment.getContentId(), comment.getId(), new CommentLikeCallback(comment, position, selected));
        } else {
            api.unlikeComment(comment.getContentId(), comment.getId(), new CommentLikeCallback(comment, position, selected));
        }
    }
    private void startReply(int position, @NonNull final Comment comment) {
        if (getContext() == null) return;
        if (contentItem == null) return;
        // Resolved now so that the CommentPostedEvent for the new reply can insert it directly
        // under its parent.
        comment.setParentAdapterPosition(findParentPosition(position, comment));
        // Opens the write screen in reply mode for this content and this parent comment.
        Intent replyIntent = CommentWriteActivity.IntentFactory.newIntent(getContext(), 2, contentItem.getContentCode(), comment);
        startActivity(replyIntent);
    }

    /**
     * Update the like-related states of a specific comment after server reports
     * the state of a corresponding operation has changed.
     */
    class CommentLikeCallback extends ApiCallback<BaseResponse<State>> {
        Comment comment;
        /**
         * Holds the requested state (true for like), not the outcome of the call.
         */
        boolean succeeded;

        CommentLikeCallback(Comment comment, int position, boolean selected) {
            this.comment = comment;
            this.succeeded = selected;
        }

        private void refreshAdapter() {
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onError(@Nullable Throwable e) {
            // On failure the comment is left as it was; the list is still rebound and the loading
            // indicator hidden.
            refreshAdapter();
            hideLoading();
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<State> response) {
            if(response != null && response.isSuccess()) {
                comment.setLikeYN(succeeded ? 1 : 0);

                // The count moves by one in the requested direction and never drops below 0:
                // unliking a comment showing 0 likes gives -1, which is stored as 0.
                int like_cnt = succeeded ? (comment.getLikeCount() + 1) : (comment.getLikeCount() - 1);
                if (like_cnt < 0) {
                    like_cnt = 0;
                }
                comment.setLikeCount(like_cnt);
            }
            refreshAdapter();
            hideLoading();
        }
    }

    private void reportComment(Comment comment) {
        ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
        // The report result is ignored and the toast is shown at once, before the server answers.
        api.reportComment2(comment.getContentId(), comment.getId(), new EmptyApiCallback<BaseResponse<State>>());
        AppUtils.showToast(getContext(), R.string.msg_report_comment_completed);
    }

    private void deleteComment(Comment comment) {
        showLoading();

        ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
        api.deleteComment2(comment.getContentId(), comment.getId(), new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onError(@Nullable Throwable e) {
                hideLoading();
            }

            @Override
            protected void onResponse(@Nullable BaseResponse<State> response) {
                // Any response, even an unsuccessful one, reloads the list from the first page.
                hideLoading();
                onRefresh();
            }
        });
    }

    private void deleteContent() {
        showLoading();

        ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
        api.deleteContent(contentItem.getContentCode(), new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onResponse(@Nullable BaseResponse<State> response) {
                // Responses that arrive after the fragment is detached are ignored.
                if(! isAdded()) return;

                hideLoading();
                if(response != null && response.isSuccess()) {
                    // Assumes the host is DetailActivity; on success that activity closes as
                    // deleted.
                    DetailActivity activity = (DetailActivity) getActivity();
                    if(activity != null) activity.finishAsDeleted();
                }
            }

            @Override
            protected void onError(@Nullable Throwable e) {
                hideLoading();
            }
        });
    }

    private void showLoginRequired() {
        // The dlg_login tag makes onDialogConfirmed start LoginActivity.
        AlertDialogFragment dialog = AlertDialogFragment.newResInstance(0, R.string.msg_login_required, R.string.ok);
        dialog.show(getChildFragmentManager(), "dlg_login");
    }

    private void onCommentsLoaded(ItemList<Comment> commentList) {
        // Results that arrive after the fragment is detached are dropped without touching any
        // view.
        if(! isAdded()) return;

        isLoading = false;
        hideLoading();

        FragmentActivity activity = getActivity();
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).updateCommentInput();
        }

        if (commentList != null && commentList.getItemList() != null) {
            // The server's total replaces any local count, including the increments made in
            // onEvent(CommentPostedEvent).
            totalCount = commentList.getTotalCount();
            // The offset grows by the number of items received: pages of 10 and 7 make it 17 for
            // the next request.
            commentOffset += commentList.getItemList().size();

            adapter.addItems(commentList.getItemList());
            adapter.notifyDataSetChanged();
            updateEmptyState();

            // The item's comment count and the header follow the server total.
            contentItem.setCommentCnt(totalCount);
            updateCountViews();
        } else {
            // When no data came, offset and counts stay unchanged.
            updateEmptyState();
        }
    }

    private void showCommentMenu(Comment comment) {
        WFAccount account = WFAccount.get();
        // Ownership compares the author's id with the logged-in user's number; with no account, no
        // user info or no author, the menu offers report.
        boolean owner = account != null && account.info != null && comment.getAuthor() != null &&
                comment.getAuthor().getId() == account.info.userNum;

        ArrayList<BottomChooserDialogFragment.ChooserItem> itemList = new ArrayList<>();
        if (owner) {
            // Key 1 means delete and key 0 means report; CommentMoreListener acts on these keys.
            itemList.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.delete)));
            BottomChooserDialogFragment dialog = BottomChooserDialogFragment.newInstance(R.string.delete, itemList);
            dialog.setListener(new CommentMoreListener(comment));
            dialog.show(getChildFragmentManager(), "dlg_more");

        } else {
            itemList.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.report)));

            BottomChooserDialogFragment dialog = BottomChooserDialogFragment.newInstance(R.string.report, itemList);
            dialog.setListener(new CommentMoreListener(comment));
            dialog.show(getChildFragmentManager(), "dlg_more");
        }
    }

    private void showDeleteConfirm(FragmentManager manager, ContentItem contentItem, String tag) {
        Bundle bundle = new Bundle();
        // The content item travels in the dialog's bundle, while the tag passed in decides in
        // onDialogConfirmed whether the content or the selected comment is deleted.
        bundle.putParcelable("content_item", contentItem);

        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, R.string.msg_confirm_delete, R.string.ok, bundle);
        dialogFragment.show(manager, tag);
    }

    private void showContentMenu(ContentItem contentItem) {
        WFAccount account = WFAccount.get();
        // Same ownership rule as showCommentMenu, applied to the content's author.
        boolean owner = account != null && account.info != null && contentItem.getAuthor() != null &&
                contentItem.getAuthor().getId() == account.info.userNum;

        ArrayList<BottomChooserDialogFragment.ChooserItem> itemList = new ArrayList<>();
        if (owner) {
            itemList.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.delete)));
            BottomChooserDialogFragment dialog = BottomChooserDialogFragment.newInstance(R.string.delete, itemList);
            // The listener gets the fragment's own contentItem field; the parameter only decides
            // ownership.
            dialog.setListener(new ContentMoreListener(getChildFragmentManager(), this.contentItem));
            dialog.show(getChildFragmentManager(), "dlg_more");

        } else {
            itemList.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.report)));

            BottomChooserDialogFragment dialog = BottomChooserDialogFragment.newInstance(R.string.report, itemList);
            dialog.setListener(new ContentMoreListener(getChildFragmentManager(), this.contentItem));
            dialog.show(getChildFragmentManager(), "dlg_more");
        }
    }

    private void showReportDialog() {
        // Reports the whole content item by its content code.
        ReportDialog dialog = ReportDialog.newInstance(contentItem.getContentCode());
        dialog.show(getChildFragmentManager(), "dlg_report");
    }

    @Subscribe
    public void onEvent(CommentPostedEvent event) {
        Comment comment = event.comment;
        // A post event without a comment reloads the whole list.
        if(comment == null) {
            onRefresh();
            return;
        }

        // Top-level comments go to the top of the list and raise both counts locally until the
        // next load replaces them with the server total.
        if(comment.getDepth() == 0) {
            adapter.addItemAt(0, event.comment);
            adapter.notifyDataSetChanged();
            updateEmptyState();

            // Increase the comment count
            contentItem.setCommentCnt(contentItem.getCommentCnt() + 1);
            totalCount += 1;
            updateCountViews();

        } else {
            int pos = event.comment.getParentAdapterPosition();
            // Replies use the parent position stored by startReply; a position outside the list,
            // including -1 from findParentPosition, skips the local insert.
            if(pos >= 0 && pos < adapter.getRealItemCount()) {
                // If the item at that position is not the parent, the list has shifted, and it is
                // reloaded instead.
                if(adapter.getItem(pos).getId() != event.comment.getParentId()) {
                    onRefresh();
                    return;
                }
                // The reply goes right below its parent; the list is then reloaded from the first
                // page.
                adapter.addItemAt(pos + 1, event.comment);
                adapter.notifyDataSetChanged();
            }
            onRefresh();
        }
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle bundle) {
        // Tags are compared ignoring case; any other tag only dismisses the dialog.
        if("dlg_login".equalsIgnoreCase(tag)) {
            startActivity(LoginActivity.newIntent(getContext()));
        } else if("dlg_delete".equalsIgnoreCase(tag)) {
            deleteContent();
        } else if ("dlg_delete_comment".equalsIgnoreCase(tag)) {
            // Deletes selectedComment from the last more tap, not the item in the bundle.
            deleteComment(selectedComment);
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                WFAccount account = WFAccount.get();
                // Sharing needs an account whose user info is loaded.
                if(account == null || account.info == null) {
                    showLoginRequired();
                } else {
                    ShareDialogs.showShareDialogForFragment(this, contentItem);
                }
                break;
            case R.id.btn_more:
                showContentMenu(contentItem);
                break;
            default:
                // Other header buttons are handled by the host activity when it is DetailActivity.
                FragmentActivity activity = getActivity();
                if (activity instanceof DetailActivity) {
                    ((DetailActivity) activity).onClick(v);
                }
                break;
        }
    }

    /**
     * Walks back from position to the nearest top-level comment whose id equals the reply's
     * parentId; a comment without a parent or depth keeps its own position. Example: a reply at 5
     * to the top-level comment at 2 returns 2; with no match the loop runs past 0 and returns -1.
     */
    private int findParentPosition(int position, Comment comment) {
        if (comment.getParentId() <= 0 || comment.getDepth() <= 0) {
            return position;
        }

        for (; position >= 0 && position < adapter.getRealItemCount(); --position) {
            Comment item = adapter.getItem(position);
            if (item.getDepth() != 0) {
                continue;
            }

            if (item.getId() == comment.getParentId()) {
                break;
            }
        }
        return position;
    }

    private class CommentMoreListener implements BottomChooserDialogFragment.ItemSelectedListener<BottomChooserDialogFragment.ChooserItem> {

        private Comment comment;

        CommentMoreListener(Comment comment) {
            this.comment = comment;
        }

        @Override
        public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
            // Delete asks for confirmation under dlg_delete_comment, while report goes straight to
            // the server with no dialog.
            if (item.key == 1) {
                showDeleteConfirm(getChildFragmentManager(), contentItem, "dlg_delete_comment");
            } else if (item.key == 0) {
                reportComment(comment);
            }
        }
    }

    private class ContentMoreListener implements BottomChooserDialogFragment.ItemSelectedListener<BottomChooserDialogFragment.ChooserItem> {

        private FragmentManager fragmentManager;
        /**
         * Shadows the fragment's field of the same name.
         */
        private ContentItem contentItem;

        ContentMoreListener(FragmentManager fragmentManager, ContentItem contentItem) {
            this.fragmentManager = fragmentManager;
            this.contentItem = contentItem;
        }

        @Override
        public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
            // Delete confirms under dlg_delete, which deletes the whole content; report opens
            // ReportDialog.
            if (item.key == 1) {
                showDeleteConfirm(fragmentManager, contentItem, "dlg_delete");
            } else if (item.key == 0) {
                showReportDialog();
            }
        }
    }
}
