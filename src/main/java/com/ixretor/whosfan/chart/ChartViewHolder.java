/*
 * Holds the views of one chart row, and ButterKnife.bind fills every annotated field when the
 * holder is created so the adapter can use them straight away.
 */
package com.ixretor.whosfan.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;

public class ChartViewHolder extends ListItemViewHolder {
    /**
     * Optional: this stays null when the row layout lacks the view, so callers must null-check it.
     * Every other view must be present.
     */
    @BindView(R.id.img_thumbnail)
    @Nullable
    ImageView imgThumbnail;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_title_lang)
    TextView txtTitleLang;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.txt_entertainer)
    TextView txtEntertainer;
    @BindView(R.id.icon_top)
    ImageView iconTop;
    @BindView(R.id.txt_rank)
    TextView txtRank;
    @BindView(R.id.rank_same)
    View rankSame;
    @BindView(R.id.txt_rank_flow)
    TextView txtRankFlow;
    @BindView(R.id.txt_cnt)
    TextView txtCnt;

    public ChartViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
