/*
 * Used by ButterKnife.bind for SearchResultStarViewHolder: it finds the thumbnail and three text
 * views in the row view by id and checks the class of each. A missing id or a wrong class throws
 * an exception naming the field. unbind is empty because no listeners or extra references are
 * kept.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchResultStarViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SearchResultStarViewHolder_ViewBinding(SearchResultStarViewHolder target, View source) {
        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", RoundedImageView.class);
        target.txtStar = Utils.findRequiredViewAsType(source, R.id.txt_star, "field 'txtStar'", TextView.class);
        target.txtCntFollowers = Utils.findRequiredViewAsType(source, R.id.txt_cnt_followers, "field 'txtCntFollowers'", TextView.class);
        target.txtCntPoints = Utils.findRequiredViewAsType(source, R.id.txt_cnt_points, "field 'txtCntPoints'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
