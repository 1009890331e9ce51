/*
 * Adapts the shared comment list for events: the reply button is hidden on every row, and the more
 * button is shown only on comments whose author id equals the signed-in account's userNum.
 */
package com.ixretor.whosfan.event;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.CommentAdapter;
import com.ixretor.whosfan.detail.CommentViewHolder;

public class EventCommentAdapter  extends CommentAdapter {

    private WFAccount account;

    public EventCommentAdapter(Fragment fragment) {
        super(fragment);

        // Read once when the adapter is built, so a later sign-in or sign-out is not seen by this
        // adapter.
        this.account = WFAccount.get();
    }

    @Override
    public void bindItemViewHolder(CommentViewHolder holder, int position)
    {
        super.bindItemViewHolder(holder, position);

        Comment comment = getItem(position);
        // A missing account, missing account info or missing author makes the comment count as not
        // mine.
        boolean myComment = account != null && account.info != null && comment.getAuthor() != null && comment.getAuthor().getId() == account.info.userNum;

        // Both branches set visibility because recycled holders keep the state from their previous
        // row.
        if (myComment) {
            holder.btnMore.setVisibility(View.VISIBLE);
        } else {
            holder.btnMore.setVisibility(View.GONE);
        }
    }

    @Override
    public CommentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        CommentViewHolder holder = super.createItemViewHolder(parent, viewType);

        // Hidden once per holder at creation; binding never shows it again.
        holder.btnReply.setVisibility(View.GONE);

        return holder;
    }
}
