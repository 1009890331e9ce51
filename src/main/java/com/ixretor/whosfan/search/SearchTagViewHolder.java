/*
 * Row holder with one hashtag text view; it is built with no item view, so nothing is bound here.
 */
package com.ixretor.whosfan.search;

import android.widget.TextView;

import butterknife.BindView;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;

public class SearchTagViewHolder extends ListItemViewHolder {
    @BindView(R.id.txt_hashtag)
    TextView txtHashtag;

    protected SearchTagViewHolder() {
        super(null);
    }
}
