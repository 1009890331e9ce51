/*
 * Looks up a hashtag row's views in the given root view and stores them in the holder. The hashtag
 * text must exist, while a missing count view just leaves that field null.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class HashtagViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HashtagViewHolder_ViewBinding(HashtagViewHolder target, View source) {
    target.txtHashtag = Utils.findRequiredViewAsType(source, R.id.txt_hashtag, "field 'txtHashtag'", TextView.class);
    target.txtContentsCount = Utils.findOptionalViewAsType(source, R.id.txt_contents_count, "field 'txtContentsCount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
