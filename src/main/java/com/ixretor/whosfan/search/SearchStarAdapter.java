/*
 * Shows star search results as item_search_star rows after an optional header. Each bind loads or
 * clears the star's profile image with a Glide request manager made from the constructor's
 * context. It then fills in the name and the formatted follower and point counts.
 */
package com.ixretor.whosfan.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.star.Star;

public class SearchStarAdapter extends HeaderRecyclerAdapter<Star, SearchResultStarViewHolder> {

    /**
     * Created once from the adapter's context and reused for every row's image request.
     */
    private RequestManager imageLoader;

    public SearchStarAdapter(Context context) {
        super();
        this.imageLoader = Glide.with(context);
    }

    @Override
    public void bindItemViewHolder(SearchResultStarViewHolder holder, int position) {
        final Star star = getItem(position);

        // A null star leaves the row unchanged, image included.
        if (star == null)
            return;

        // An image load starts only when the holder has a thumbnail view and the profile URL is
        // present and not blank. Otherwise any earlier request on the thumbnail is replaced by an
        // empty one, so the view is cleared.
        if (holder.imgThumbnail != null && star.getProfile() != null && star.getProfile().getImageUrl() != null) {
            if (!SpanUtils.isBlankString(star.getProfile().getImageUrl()))
                imageLoader.load(star.getProfile().getImageUrl()).into(holder.imgThumbnail);
            else
                imageLoader.load((String) null).into(holder.imgThumbnail);
        } else if (holder.imgThumbnail != null) {
            imageLoader.load((String) null).into(holder.imgThumbnail);
        }
        // imgThumbnail is null-checked but the text views are not, so the row layout must provide
        // these three.
        holder.txtStar.setText(star.getName());
        // formatCount turns the raw follower and point numbers into display text. The same helper
        // is used for both counts.
        holder.txtCntFollowers.setText(FormatUtils.formatCount(star.getFollowCount()));
        holder.txtCntPoints.setText(FormatUtils.formatCount(star.getPoint()));
    }

    @Override
    public SearchResultStarViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_star, parent, false);
        return new SearchResultStarViewHolder(view);
    }
}
