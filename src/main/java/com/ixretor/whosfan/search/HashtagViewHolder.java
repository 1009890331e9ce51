/*
 * Holds the two text views of a hashtag row, which ButterKnife binds in the constructor; the count
 * view may be absent from the layout and is then left null.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;

public class HashtagViewHolder extends ListItemViewHolder {

    @BindView(R.id.txt_hashtag)
    public TextView txtHashtag;

    @BindView(R.id.txt_contents_count)
    public @Nullable
    TextView txtContentsCount;

    public HashtagViewHolder(View parent) {
        super(parent);
        ButterKnife.bind(this, parent);
    }
}
