/*
 * Fills comment list rows from Comment items, building each row's text, profile thumbnail,
 * relative date, like button, optional attached image with a GIF badge, and reply indent. Pixel
 * sizes are computed once in the constructor and reused on every bind. Each bind sets every view
 * both ways, visible or gone, selected or not, because a recycled holder still carries the
 * previous comment's state. All images go through one Glide request manager tied to the fragment.
 */
package com.ixretor.whosfan.detail;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.content.ImageData;

public class CommentAdapter extends HeaderRecyclerAdapter<Comment, CommentViewHolder> {
    private RequestManager requestManager;
    private Resources resources;

    private int profileSize;
    private int smallImageWidth;
    private int largeImageWidth;
    private int replyIndent;

    /**
     * Glide is bound to the fragment, so its requests follow the fragment's lifecycle. The dp
     * sizes are converted with the display density, for example 170dp at density 2.0 gives 340 px.
     */
    public CommentAdapter(@NonNull Fragment fragment) {
        requestManager = Glide.with(fragment);
        resources = fragment.getResources();

        profileSize = resources.getDimensionPixelSize(R.dimen.comment_list_profile_size);

        smallImageWidth = DimenUtils.dpToPx(resources, 170f);
        DimenUtils.dpToPx(resources, 170f);
        largeImageWidth = DimenUtils.dpToPx(resources, 260f);
        DimenUtils.dpToPx(resources, 150f);
        replyIndent = DimenUtils.dpToPx(resources, 25f);
    }

    @Override
    public CommentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Returns without touching the holder when there is no item at this position.
        Comment item = getItem(position);
        if(item == null) {
            return;
        }

        // Text
        SpannableStringBuilder spb = new SpannableStringBuilder();

        // Author
        if(item.getAuthor() != null && !SpanUtils.isBlankString(item.getAuthor().getName()) ) {
            SpanUtils.appendBold(spb, item.getAuthor().getName());
            spb.append(" ");
        }

        // Content
        if(!SpanUtils.isBlankString(item.getComment())) {
            spb.append(item.getComment());
        }

        holder.txtContent.setText(spb);


        // Author thumbnail
        if(item.getAuthor() != null && item.getAuthor().getProfile() != null && !SpanUtils.isBlankString(item.getAuthor().getProfile().getImageUrl())) {
            holder.imgThumbnail.setBorderWidth(0f);
            holder.imgThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            requestManager.load(item.getAuthor().getProfile().getImageUrl())
                    .override(profileSize, profileSize)
                    .centerCrop()
                    .into(holder.imgThumbnail);
        } else {
            // Only from internal resource, do not use glide.
            requestManager.clear(holder.imgThumbnail);
            holder.imgThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imgThumbnail.setBorderWidth(0f);
            holder.imgThumbnail.setImageResource(R.drawable.img_profile);
        }

        // Date
        if(!SpanUtils.isBlankString(item.getRDate())) {
            String date = FormatUtils.formatRelativeTime(resources, item.getRDate());
            holder.txtDate.setText(date);
        } else {
            holder.txtDate.setText("");
        }

        // Like count and self liked
        if(item.getLikeCount() > 0) {
            holder.btnLike.setText(resources.getString(R.string.do_like) + " (" + item.getLikeCount() + ")");
        } else {
            holder.btnLike.setText(R.string.do_like);
        }
        if(item.getLikeYN() == 1) {
            holder.btnLike.setSelected(true);
        } else {
            holder.btnLike.setSelected(false);
        }

        ImageData imageData = item.getImageFile();
        if(imageData != null && imageData.getImageUrl() != null && !SpanUtils.isBlankString(imageData.getImageUrl())) {
            holder.imgComment.setVisibility(View.VISIBLE);

            // Image resizing
            int width = imageData.getWidth() == null ? 0 : imageData.getWidth();
            int height = imageData.getHeight() == null ? 0 : imageData.getHeight();
            // Wider-than-tall images get the large width with height ratio 0.56, so 1280 by 720 is
            // shown 260dp wide. Square or tall images get the small width at ratio 1.
            if(width > height) {
                holder.imgComment.getLayoutParams().width = largeImageWidth;
                holder.imgComment.setHeightRatio(0.56f);
            } else {
                holder.imgComment.getLayoutParams().width = smallImageWidth;
                holder.imgComment.setHeightRatio(1f);
            }

            // Image loading
            ImageLoader.loadImageWithFading(requestManager, holder.imgComment,
                    holder.imgComment.getLayoutParams().width, holder.imgComment.getLayoutParams().height,
                    imageData, R.color.color_f2f3f5, true);

        } else {
            // The bitmap is dropped as well as the view hidden, so the recycled row holds no image
            // from the previous comment.
            holder.imgComment.setImageBitmap(null);
            holder.imgComment.setVisibility(View.GONE);
        }

        if(imageData != null && !SpanUtils.isBlankString(imageData.getImageUrl())) {
            // Check image type: Gif or still frame
            String extension = AppUtils.getFileExtension(imageData.getImageUrl());
            if("gif".equalsIgnoreCase(extension)) {
                // GIF image
                holder.gifMark.setVisibility(View.VISIBLE);
            } else {
                // Still frame
                holder.gifMark.setVisibility(View.GONE);
            }
        } else {
            // Do not have image
            holder.gifMark.setVisibility(View.GONE);
        }

        // Indent for replies
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgThumbnail.getLayoutParams();
        if(item.getParentId() > 0) {
            params.leftMargin = replyIndent;
        } else {
            params.leftMargin = 0;
        }
    }
}
