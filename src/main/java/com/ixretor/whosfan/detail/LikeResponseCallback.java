/*
 * Applies the server's answer to a like or unlike request to the content item, then sets the like
 * button's selected state from the item. Whether the call succeeds, returns nothing or fails, the
 * button ends up matching the item's stored like flag.
 */
package com.ixretor.whosfan.detail;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.ContentItem;

public class LikeResponseCallback extends ApiCallback<BaseResponse<State>> {
    private ContentItem item;
    private boolean liked;
    private ImageView likeButton;

    LikeResponseCallback(ContentItem item, boolean liked, ImageView button) {
        this.item = item;
        this.liked = liked;
        this.likeButton = button;
    }

    @Override
    protected void onResponse(@Nullable BaseResponse<State> response) {
        // With no response the item is left unchanged, so the button is reset to the item's
        // existing state.
        if (response == null) {
            updateLikeButton();
            return;
        }
        if (response.isSuccess()) {
            item.setLikeYn(liked ? 1 : 0);
            // The count moves by one in the requested direction and is floored at 0. For example,
            // unliking with a count of 0 gives -1, which is stored as 0.
            int likeCount = liked ? (item.getLikeCnt() + 1) : (item.getLikeCnt() - 1);
            likeCount = likeCount < 0 ? 0 : likeCount;
            item.setLikeCnt(likeCount);
        }
        updateLikeButton();
    }

    /**
     * 좋아요 실패
     */
    @Override
    protected void onError(@Nullable Throwable throwable) {
        updateLikeButton();
    }

    private void updateLikeButton() {
        likeButton.setSelected(item.getLikeYn() == 1);
    }
}
