/*
 * Binds content search results into rows inflated from item_search_content, placed after an
 * optional header that the HeaderRecyclerAdapter base manages. The constructor reads three things
 * once: the fragment's resources, a Glide request manager tied to that fragment, and a pixel image
 * size. Each bind passes all three to the view holder, which does the drawing.
 */
package com.ixretor.whosfan.search;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.data.content.ContentItem;

public class SearchContentAdapter extends HeaderRecyclerAdapter<ContentItem, SearchContentViewHolder> {

    private Resources resources;
    private RequestManager requestManager;
    private int imageSize;

    public SearchContentAdapter(Fragment fragment, String searchWord) {
        this.resources = fragment.getResources();
        // Glide.with(fragment) ties the image requests to the fragment's lifecycle.
        this.requestManager = Glide.with(fragment);
        // The dimension is converted to pixels once here, so binding does not look it up again for
        // each row.
        this.imageSize = this.resources.getDimensionPixelSize(R.dimen.search_content_img_size);
    }

    @Override
    public void bindItemViewHolder(SearchContentViewHolder holder, int position) {
        final ContentItem item = getItem(position);

        // A null item leaves the recycled holder showing whatever it was last bound to.
        if (item == null)
            return;

        holder.bindItem(item, resources, requestManager, imageSize);
    }

    @Override
    public SearchContentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_content, parent, false);
        return new SearchContentViewHolder(view);
    }

}
