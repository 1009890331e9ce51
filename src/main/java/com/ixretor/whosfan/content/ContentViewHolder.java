/*
 * Concrete feed row holder with no behaviour beyond FeedBaseViewHolder.
 */
package com.ixretor.whosfan.content;

import android.view.View;

public class ContentViewHolder extends FeedBaseViewHolder {

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

}
