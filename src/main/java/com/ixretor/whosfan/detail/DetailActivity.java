/*
 * Opens a post by its code and lets the player and comment fragments show it. onCreate reads the
 * extras, reuses or adds both fragments by tag, then calls reloadContent. contentCallback passes a
 * successful answer to showContent, which replaces contentItem and feeds the post to the
 * fragments. contentItem is the state the screen shares: onClick, updateCommentInput,
 * openImageViewer and finish all read it. The package-private methods let other code in the
 * package drive full screen, counts, comments and the deleted result.
 */
package com.ixretor.whosfan.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.CommentWriteActivity;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.AuthorType;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.search.SearchActivity;

/**
 * A post's detail screen: the video player (video posts) above the post's comments, whose header
 * shows the post itself otherwise, and a comment bar. The post is loaded by its code; the next-post
 * type, order and keyword go with the request so the server can name the next post. The post goes
 * back to the caller (request 333) as "content_item", with "content_deleted" once it was deleted.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, WFToolbar.MenuItemClickListener {
    /**
     * All three intent factories set this extra, so the code read in onCreate normally comes from
     * here and not from the item.
     */
    private static final String EXTRA_CODE = "content_code";
    private static final String EXTRA_ITEM = "content_item";
    /** nextcontentstype: 0 none, 1 a community's posts, 2 the main feed, 3 search results. */
    private static final String EXTRA_NEXT_TYPE = "next_type";
    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_KEYWORD = "keyword";

    private PlayerFragment playerFragment;
    private CommentFragment commentFragment;
    private View pnlPlayer;
    private View pnlComment;
    private View btnWriteComment;

    /**
     * Null until the intent carries an item or a load succeeds, and replaced on every successful
     * load. onClick and finish do nothing with the post while it is null.
     */
    private ContentItem contentItem;
    private int nextType;
    private String order;
    private String keyword;
    /**
     * Set only by finishAsDeleted. finish puts it into the result.
     */
    private boolean deleted = false;

    /**
     * One callback is shared by every reloadContent call. Both branches call hideProgress to
     * balance the showProgress there. A failed load shows a toast and keeps the previous
     * contentItem.
     */
    private final ApiCallback<BaseResponse<ContentItem>> contentCallback = new ApiCallback<BaseResponse<ContentItem>>() {
        @Override
        protected void onResponse(@Nullable BaseResponse<ContentItem> response) {
            hideProgress();
            if (response != null && response.isSuccess()) {
                showContent(response.data);
            } else {
                AppUtils.showToast(DetailActivity.this, R.string.msg_failed);
            }
        }

        @Override
        protected void onError(@Nullable Throwable t) {
            hideProgress();
            AppUtils.showToast(DetailActivity.this, R.string.msg_failed);
        }
    };

    public static Intent createIntent(Context context, int contentCode) {
        return new Intent(context, DetailActivity.class).putExtra(EXTRA_CODE, contentCode);
    }

    /** from: 2 the main feed, 1 a community's posts, 0 elsewhere; sortOrder the list's order. */
    public static Intent createIntentForItem(Context context, ContentItem item, int from, String sortOrder) {
        // The item rides along so that contentItem is set before the load returns, which lets
        // finish and the header clicks work at once. Its code becomes EXTRA_CODE.
        return createIntent(context, item.getContentCode()).putExtra(EXTRA_ITEM, item)
                .putExtra(EXTRA_NEXT_TYPE, from).putExtra(EXTRA_ORDER, sortOrder);
    }

    public static Intent createSearchIntent(Context context, ContentItem item, String keyword) {
        // Next type 3 sends the keyword with the request. order stays null here.
        return createIntent(context, item.getContentCode()).putExtra(EXTRA_ITEM, item)
                .putExtra(EXTRA_NEXT_TYPE, 3).putExtra(EXTRA_KEYWORD, keyword);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentLayout(R.layout.act_detail);
        toolbar.setDisplayShowBackEnabled(true);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(this);

        pnlPlayer = findViewById(R.id.pnl_detail_player);
        pnlComment = findViewById(R.id.pnl_detail_comment);
        btnWriteComment = findViewById(R.id.btn_write_comment);
        btnWriteComment.setOnClickListener(this);

        Intent intent = getIntent();
        contentItem = intent.getParcelableExtra(EXTRA_ITEM);
        nextType = intent.getIntExtra(EXTRA_NEXT_TYPE, 0);
        order = intent.getStringExtra(EXTRA_ORDER);
        keyword = intent.getStringExtra(EXTRA_KEYWORD);

        FragmentManager manager = getSupportFragmentManager();
        // After a recreation the fragment manager restores both fragments under their tags. Only
        // the player is checked, because the transaction below always adds the two together.
        playerFragment = (PlayerFragment) manager.findFragmentByTag("player");
        commentFragment = (CommentFragment) manager.findFragmentByTag("comment");
        if (playerFragment == null) {
            playerFragment = new PlayerFragment();
            commentFragment = new CommentFragment();
            // commitNow attaches both fragments before this method returns, so they already exist
            // when the load's answer reaches showContent.
            manager.beginTransaction().add(R.id.pnl_detail_player, playerFragment, "player")
                    .add(R.id.pnl_detail_comment, commentFragment, "comment").commitNow();
        }

        // If neither the code extra nor an item is present, code 0 is requested.
        reloadContent(intent.getIntExtra(EXTRA_CODE, contentItem != null ? contentItem.getContentCode() : 0));
    }

    /** Loads the post with this code (the next post too) and shows it. */
    void reloadContent(int contentCode) {
        showProgress();
        // The same nextType, order and keyword go with every reload. Order and keyword may be
        // null, for example with createIntent alone.
        ApiManager.getApi(ContentApiClient.class).getContentItem2(contentCode, nextType, order, keyword, contentCallback);
    }

    private void showContent(ContentItem item) {
        contentItem = item;
        // Posts that are not video hide the player panel entirely, so only the comment list with
        // the post header remains.
        boolean video = item.getContentType() == ContentType.VIDEO;
        pnlPlayer.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // The player's current full-screen state is reapplied before the new post is prepared
            // and loaded.
            playerFragment.applyFullScreenLayout(playerFragment.isFullScreen());
            playerFragment.prepareContent(item);
            playerFragment.loadContent(item);
        }
        commentFragment.setContentItem(item);
    }

    void updateCommentInput() {
        // The comment bar shows only when a post is known and the player is not full screen.
        btnWriteComment.setVisibility(contentItem != null && !playerFragment.isFullScreen() ? View.VISIBLE : View.GONE);
    }

    void updateCountLabels() {
        commentFragment.updateCountViews();
    }

    void refreshComments() {
        commentFragment.onRefresh();
    }

    void openImageViewer(View view, int index) {
        // index is a position in the current post's image list.
        startActivity(ImageViewerActivity.createIntent(this, contentItem.getImageList(), index));
    }

    /**
     * Marks the post as deleted before finishing, so the result carries content_deleted true.
     */
    void finishAsDeleted() {
        deleted = true;
        finish();
    }

    /**
     * Hides the toolbar, the comments and the comment bar, and stretches the player panel to fill
     * the screen. exitFullscreen undoes each step.
     */
    void enterFullscreen() {
        toolbar.setVisibility(View.GONE);
        pnlComment.setVisibility(View.GONE);
        btnWriteComment.setVisibility(View.GONE);
        pnlPlayer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        setImmersiveMode();
    }

    void exitFullscreen() {
        toolbar.setVisibility(View.VISIBLE);
        pnlComment.setVisibility(View.VISIBLE);
        btnWriteComment.setVisibility(View.VISIBLE);
        pnlPlayer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag that setImmersiveMode set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Hides the status and navigation bars while the player is full screen. */
    void setImmersiveMode() {
        // With IMMERSIVE_STICKY a swipe brings the bars back only briefly, and LAYOUT_STABLE keeps
        // the layout from shifting as they come and go.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onBackPressed() {
        // While the player is full screen, back first leaves full screen and a second back closes
        // the screen.
        if (playerFragment.isFullScreen()) {
            playerFragment.setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMenuItemClick(int menuId) {
        // The toolbar back button goes through finish, so the result is set here as well.
        if (menuId == R.id.ab_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        // A result is set only once a post is known. For example, after finishAsDeleted the caller
        // gets the item with content_deleted true.
        if (contentItem != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ITEM, contentItem).putExtra("content_deleted", deleted));
        }
        super.finish();
    }

    /** The comment bar and the clicks of the post header (CommentFragment passes them on). */
    @Override
    public void onClick(View v) {
        if (contentItem == null) return;
        int id = v.getId();
        if (id == R.id.btn_write_comment || id == R.id.btn_chat) {
            // Without an account, the tap opens login and nothing more happens for this tap.
            if (WFAccount.get() == null) {
                startActivity(LoginActivity.newIntent(this));
            } else {
                startActivity(CommentWriteActivity.IntentFactory.newIntent(this, 0, contentItem.getContentCode(), null));
            }
        } else if (id == R.id.ch_heart) {
            if (WFAccount.get() == null) {
                startActivity(LoginActivity.newIntent(this));
                return;
            }
            // likeYn 1 means already liked, so the tap unlikes.
            boolean like = contentItem.getLikeYn() != 1;
            // The callback extends the base like handling so the count labels are refreshed after
            // it has run.
            LikeResponseCallback callback = new LikeResponseCallback(contentItem, like, (ImageView) v) {
                @Override
                protected void onResponse(@Nullable BaseResponse<State> response) {
                    super.onResponse(response);
                    updateCountLabels();
                }
            };
            ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
            if (like) {
                api.likeContent(contentItem.getContentCode(), callback);
            } else {
                api.unlikeContent(contentItem.getContentCode(), callback);
            }
        } else if (id == R.id.pnl_author) {
            // The author panel opens a community only for writers that are not users and that have
            // a star.
            if (contentItem.getWriterType() != AuthorType.USER && contentItem.getStar() != null) {
                startActivity(CommunityActivity.createIntentByStar(this, contentItem.getStar()));
            }
        } else if (id == R.id.btn_hashtag) {
            // The hashtag button carries its text in its tag, and that text becomes the search
            // term.
            startActivity(SearchActivity.createIntent(this, (String) v.getTag()));
        } else if (id == R.id.layout_crawling) {
            if (contentItem.getCrawlingData() != null && contentItem.getCrawlingData().getUrl() != null) {
                AppUtils.openUri(this, Uri.parse(contentItem.getCrawlingData().getUrl()));
            }
        }
    }
}
