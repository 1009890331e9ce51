/*
 * Looks up each comment-row view by its id and stores it in the matching CommentViewHolder field,
 * checking its type along the way; ButterKnife.bind in the holder's constructor relies on this
 * binding, and it is meant for the UI thread.
 */
package com.ixretor.whosfan.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.DynamicHeightImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public CommentViewHolder_ViewBinding(CommentViewHolder holder, View view) {
        // A missing view or one of the wrong type makes the lookup throw with the field's name in
        // the message, so a layout without one of these ids fails as soon as a row is created.
        holder.imgThumbnail = Utils.findRequiredViewAsType(view, R.id.img_thumbnail, "field 'imgThumbnail'", RoundedImageView.class);
        holder.txtContent = Utils.findRequiredViewAsType(view, R.id.txt_content, "field 'txtContent'", TextView.class);
        // btnMore is kept as a plain View, so no type check is made for it.
        holder.btnMore = Utils.findRequiredView(view, R.id.btn_more, "field 'btnMore'");
        holder.txtDate = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'txtDate'", TextView.class);
        holder.btnLike = Utils.findRequiredViewAsType(view, R.id.btn_like, "field 'btnLike'", Button.class);
        holder.btnReply = Utils.findRequiredViewAsType(view, R.id.btn_reply, "field 'btnReply'", Button.class);
        holder.gifMark = Utils.findRequiredViewAsType(view, R.id.view_gif, "field 'gifMark'", ImageView.class);
        holder.imgComment = Utils.findRequiredViewAsType(view, R.id.img_comment, "field 'imgComment'", DynamicHeightImageView.class);
    }

    @Override
    public void unbind() {
        // The bound views are kept on the holder; nothing is released here.
    }
}
