/*
 * Fills one content row of the search results. It chooses a picture source in order: the video
 * poster, then the first attached image, then the star's profile. It sizes that picture from the
 * given width and shows it in either the wide thumbnail or the round profile view. It then sets
 * the title, the star name with relative time, and the play, comment and like counts. Every path
 * sets the visibility of both image views, so a row can be rebound to a different item.
 */
package com.ixretor.whosfan.search;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.widget.FeedImageView;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ImageData;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchContentViewHolder extends ListItemViewHolder {

    @BindView(R.id.img_thumbnail)
    FeedImageView imgThumbnail;

    @BindView(R.id.img_profile)
    RoundedImageView imgProfile;

    @BindView(R.id.txt_duration)
    TextView txtDuration;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_play)
    TextView txtPlay;

    @BindView(R.id.txt_chat)
    TextView txtChat;

    @BindView(R.id.txt_like)
    TextView txtLike;

    @BindView(R.id.txt_star_date)
    TextView txtStarDate;

    public SearchContentViewHolder(View parent) {
        super(parent);
        ButterKnife.bind(this, parent);
    }

    /**
     * imgSize is the load width in pixels, and the height follows the chosen source. For example,
     * imgSize 400 gives a poster height of 224 (400 × 0.56), an image height of 340 (400 × 0.85)
     * or a square 400 profile.
     */
    public void bindItem(ContentItem item, Resources resources, RequestManager glide, int imgSize) {

        ImageData image = null;
        int height = 0;
        int width = imgSize;

        // This is the default target; only the star-profile branch switches it to imgProfile.
        ImageView targetView = imgThumbnail.getImageView();


        // The ratio is reset on every bind and the image branch raises it to 0.85, so a rebound
        // row doesn't keep the previous item's ratio.
        imgThumbnail.setHeightRatio(0.56f);
        if (item.getVideo() != null && item.getVideo().getPoster() != null) {
            image = item.getVideo().getPoster();
            height = (int) (width * 0.56f);

            txtDuration.setVisibility(View.VISIBLE);
            txtDuration.setText(FormatUtils.formatDuration(item.getVideo().getPlaytime() * 1000, true));

            imgProfile.setVisibility(View.GONE);
            imgThumbnail.setVisibility(View.VISIBLE);
            imgThumbnail.hideGifIndicator();
        } else {
            if (item.getImageList() != null && item.getImageList().size() > 0) {
                image = item.getImageList().get(0);
                height = (int) (width * 0.85f);
                imgThumbnail.setHeightRatio(0.85f);
                imgProfile.setVisibility(View.GONE);
                imgThumbnail.setVisibility(View.VISIBLE);
                imgThumbnail.hideGifIndicator();


                // The GIF marker needs a non-blank first-image URL whose extension matches "gif"
                // ignoring case, so "A.GIF" also qualifies.
                if (image != null && !SpanUtils.isBlankString(image.getImageUrl()) && "gif".equalsIgnoreCase(AppUtils.getFileExtension(image.getImageUrl()))) {
                    imgThumbnail.showGifIndicator();
                }
            } else if (item.getStar() != null && item.getStar().getProfile() != null) {
                image = item.getStar().getProfile();
                targetView = imgProfile;
                targetView.setVisibility(View.VISIBLE);
                imgThumbnail.setVisibility(View.GONE);
                height = width;
            }
            // Duration belongs only to videos, so it is hidden on every other path, including the
            // one that finds no picture.
            txtDuration.setVisibility(View.GONE);
        }


        if (image != null) {
            ImageLoader.loadImage(glide, targetView, width, height, image, 0);
        } else {
            imgThumbnail.getImageView().setImageBitmap(null);
            imgThumbnail.hideGifIndicator();
            imgProfile.setImageBitmap(null);
            imgThumbnail.setVisibility(View.VISIBLE);
            imgProfile.setVisibility(View.GONE);
        }

        if (SpanUtils.isBlankString(item.getContents())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(item.getContents().trim());
        }

        // The name with " : " is set first and the time is appended after it. Without a star the
        // text is reset to empty so the append doesn't add to the previous item's text.
        if (item.getStar() != null) {
            txtStarDate.setText(item.getStar().getName() + " : ");
        } else {
            txtStarDate.setText("");
        }
        txtStarDate.append(FormatUtils.formatRelativeTime(resources, item.getSdate()));

        txtPlay.setText(FormatUtils.formatCount(item.getPlayCnt()));
        txtChat.setText(FormatUtils.formatCount(item.getCommentCnt()));
        txtLike.setText(FormatUtils.formatCount(item.getLikeCnt()));
    }
}
