/*
 * Supplies a header-capable recycler list of content items, choosing a layout for each item and
 * binding it. getItemType turns each item into a numeric view type from its content type and image
 * count. createItemViewHolder maps that number to a layout and holder class. bindItemViewHolder
 * fills the holder, first through the shared bindContent and then with images or a video duration
 * depending on the holder's class. The Glide request manager, inflater, resources and screen width
 * are captured once in the constructor and shared by all bindings.
 */
package com.ixretor.whosfan.content;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentType;
import com.ixretor.whosfan.data.content.ImageData;

public class FeedAdapter extends HeaderRecyclerAdapter<ContentItem, FeedBaseViewHolder> {
    /**
     * Created with Glide.with(fragment), so image loads started through it follow that fragment's
     * lifecycle.
     */
    private RequestManager requestManager;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Full screen width in pixels, read once in the constructor and used as the target width for
     * every image load.
     */
    private int imageWidth;

    public FeedAdapter(Fragment fragment) {
        super();
        inflater = LayoutInflater.from(fragment.getContext());
        requestManager = Glide.with(fragment);
        resources = fragment.getResources();
        imageWidth = resources.getDisplayMetrics().widthPixels;
    }

    @Override
    public void bindItemViewHolder(FeedBaseViewHolder holder, int position) {
        ContentItem item = getItem(position);
        if (item == null) { return; }

        holder.bindContent(item, resources, inflater, requestManager);

        // The holder's class, fixed by createItemViewHolder from the view type, decides which
        // extra binding runs; a holder matching none of these branches gets only the shared
        // content binding.
        if (holder instanceof FeedViewHolder) {
            FeedViewHolder feedHolder = (FeedViewHolder) holder;
            if (item.getVideo() != null) {
                // Thumbnail height is derived from the width: on a 1080-pixel-wide screen it is
                // (int)(1080 * 0.56f) = 604 pixels.
                ImageLoader.loadImage(requestManager, feedHolder.imgThumbnail, imageWidth, (int)(imageWidth * 0.56f), item.getVideo().getPoster(), 0);
                // Playtime is multiplied by 1000 before formatting, so a playtime of 90 is passed
                // as 90000.
                feedHolder.txtTime.setText(FormatUtils.formatDuration(item.getVideo().getPlaytime() * 1000, true));
            }
            else {
                // Holders are reused, so the duration text is cleared here or a previous video's
                // time would remain on a non-video item.
                feedHolder.txtTime.setText("");
            }
        }
        else if (holder instanceof FeedOneImageViewHolder) {
            ((FeedOneImageViewHolder) holder).bindImages(requestManager, item.getImageList(), imageWidth, true);
        }
        else if (holder instanceof FeedTwoImageViewHolder) {
            ((FeedTwoImageViewHolder) holder).bindImages(requestManager, item.getImageList(), imageWidth, true);
        }
        else if (holder instanceof FeedThreeImageViewHolder) {
            ((FeedThreeImageViewHolder) holder).bindImages(requestManager, item.getImageList(), imageWidth, true);
        }
        else if (holder instanceof FeedFourImageViewHolder) {
            ((FeedFourImageViewHolder) holder).bindImages(requestManager, item.getImageList(), imageWidth, true);
        }
    }

    @Override
    public FeedBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each code handled here is one that getItemType can return; any other value falls back to
        // the no-image layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_feed, parent, false);
            return new FeedViewHolder(view);
        }
        else if (viewType == 0) {
            // no image
            View view = inflater.inflate(R.layout.item_feed_image_0, parent, false);
            return new ContentViewHolder(view);
        }
        else if (viewType == 100) {
            // one image
            View view = inflater.inflate(R.layout.item_feed_image_1, parent, false);
            return new FeedOneImageViewHolder(view, 0.56f);
        }
        else if (viewType == 200) {
            // two images
            View view = inflater.inflate(R.layout.item_feed_image_2, parent, false);
            return new FeedTwoImageViewHolder(view);
        }
        else if (viewType == 300) {
            // three images
            View view = inflater.inflate(R.layout.item_feed_image_3, parent, false);
            return new FeedThreeImageViewHolder(view);
        }
        else if (viewType == 4000) {
            // four images
            View view = inflater.inflate(R.layout.item_feed_image_4_v, parent, false);
            return new FeedFourImageViewHolder(view, false);
        }
        else if (viewType == 5000) {
            // four images
            View view = inflater.inflate(R.layout.item_feed_image_4_h, parent, false);
            return new FeedFourImageViewHolder(view, true);
        }
        else if (viewType == 3) {
            // Type 3 (news items) reuses the single-image layout and holder, but with a 0.48f
            // ratio instead of 0.56f.
            View view = inflater.inflate(R.layout.item_feed_image_1, parent, false);
            return new FeedOneImageViewHolder(view, 0.48f);
        }
        else {
            View view = inflater.inflate(R.layout.item_feed_image_0, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    protected int getItemType(int position) {
        ContentItem item = getItem(position);
        // Content type is checked before images, so a video or news item never gets an image-count
        // layout even when it has images.
        if (item.getContentType() == ContentType.VIDEO) {
            return 1;
        }
        else if (item.getContentType() == ContentType.NEWS) {
            return 3;
        }
        else if (item.getImageList() != null && item.getImageList().size() != 0) {
            if (item.getImageList().size() == 1) {
                return 100;
            }
            else if (item.getImageList().size() == 2) {
                return 200;
            }
            else if (item.getImageList().size() == 3) {
                return 300;
            }
            else {
                // With four or more images, only the first image's size picks the layout. For
                // example, a first image of 600 by 900 gives 4000, which is item_feed_image_4_v
                // with false. A missing width or height, or a square or wide image, gives 5000.
                ImageData imageData = item.getImageList().get(0);
                if (imageData.getWidth() != null && imageData.getHeight() != null && imageData.getHeight() > imageData.getWidth()) {
                    return 4000;
                }
                else {
                    return 5000;
                }
            }
        }
        else {
            // Reached when the image list is null or empty.
            return 0;
        }
    }
}
