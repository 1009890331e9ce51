/*
 * Shows hashtags in a list after an optional header, choosing one of two row layouts from the flag
 * given to the constructor. Each bind writes the tag text. When the inflated layout has a count
 * view, it also writes the formatted content count.
 */
package com.ixretor.whosfan.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.data.content.Hashtag;

public class SearchHashtagAdapter extends HeaderRecyclerAdapter<Hashtag, HashtagViewHolder> {

    /**
     * Fixed for the adapter's life: true inflates item_search_hashtag and false inflates
     * item_search_hashtag_rcmd, for every row.
     */
    private boolean isSearchLayout;

    public SearchHashtagAdapter(boolean isSearchLayout) {
        super();
        this.isSearchLayout = isSearchLayout;
    }

    @Override
    public void bindItemViewHolder(HashtagViewHolder holder, int position) {
        final Hashtag tag = getItem(position);

        // A null tag leaves the recycled row showing its previous tag.
        if (tag == null)
            return;

        holder.txtHashtag.setText(tag.getTag());
        // Whether this view exists depends on the inflated layout, so the count is written only
        // when the holder found one.
        if (holder.txtContentsCount != null) {
            holder.txtContentsCount.setText(FormatUtils.formatCount(tag.getContentCount()));
        }
    }

    @Override
    public HashtagViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view;
        if (isSearchLayout) {
            view = layoutInflater.inflate(R.layout.item_search_hashtag, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.item_search_hashtag_rcmd, parent, false);
        }

        return new HashtagViewHolder(view);
    }
}
