/*
 * Sets SearchTagViewHolder's hashtag text from the given view by id, throwing when the id is
 * missing or is not a TextView; unbind has nothing to release.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class SearchTagViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SearchTagViewHolder_ViewBinding(SearchTagViewHolder target, View source) {
        target.txtHashtag = Utils.findRequiredViewAsType(source, R.id.txt_hashtag, "field 'txtHashtag'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
