/*
 * Fills the fields of a ChartViewHolder by view id from the row's view. Each required lookup fails
 * when its view is missing or has another type, so a row layout must contain all of them.
 */
package com.ixretor.whosfan.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class ChartViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public ChartViewHolder_ViewBinding(ChartViewHolder target, View source) {
        // The thumbnail uses an optional lookup that leaves the field null when the layout has no
        // such view. This is why ChartViewHolder marks it @Nullable and the adapter null-checks
        // it.
        target.imgThumbnail = Utils.findOptionalViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTitleLang = Utils.findRequiredViewAsType(source, R.id.txt_title_lang, "field 'txtTitleLang'", TextView.class);
        target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
        target.txtEntertainer = Utils.findRequiredViewAsType(source, R.id.txt_entertainer, "field 'txtEntertainer'", TextView.class);
        target.iconTop = Utils.findRequiredViewAsType(source, R.id.icon_top, "field 'iconTop'", ImageView.class);
        target.txtRank = Utils.findRequiredViewAsType(source, R.id.txt_rank, "field 'txtRank'", TextView.class);
        // rankSame is bound as a plain View, since only its visibility is changed.
        target.rankSame = Utils.findRequiredView(source, R.id.rank_same, "field 'rankSame'");
        target.txtRankFlow = Utils.findRequiredViewAsType(source, R.id.txt_rank_flow, "field 'txtRankFlow'", TextView.class);
        target.txtCnt = Utils.findRequiredViewAsType(source, R.id.txt_cnt, "field 'txtCnt'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
