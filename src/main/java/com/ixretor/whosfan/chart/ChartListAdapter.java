/*
 * Turns each ChartData into one row of a chart list, and the chart type given at construction
 * decides which fields fill the row. The type never changes for the adapter's lifetime. So
 * createItemViewHolder sets the title line count and txtTitleLang visibility once per holder, and
 * some binds hide views without ever showing them again. The icons and the thumbnail size are
 * resolved once in the constructor and shared by every bind.
 */
package com.ixretor.whosfan.chart;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.chart.ChartData;

public class ChartListAdapter extends HeaderRecyclerAdapter<ChartData, ChartViewHolder> {

    /**
     * Glide request manager tied to the owning fragment, so image loads follow that fragment's
     * lifecycle.
     */
    private RequestManager glideManager;
    private String chartType;
    private Drawable upIcon;
    private Drawable downIcon;
    /**
     * Edge length in pixels of the square thumbnail requested from ImageLoader.
     */
    private int thumbnailSize;

    public ChartListAdapter(Fragment context, String chartType) {
        this.chartType = chartType;

        glideManager = Glide.with(context);

        Resources res = context.getResources();
        upIcon = res.getDrawable(R.drawable.icon_up);
        downIcon = res.getDrawable(R.drawable.icon_down);
        // 85 dp converted to pixels for the current screen density; used as both width and height
        // of every image request.
        thumbnailSize = DimenUtils.dpToPx(res, 85.0F);
    }

    @Override
    public ChartViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false);
        ChartViewHolder viewHolder = new ChartViewHolder(itemView);

        // The global and album types get a two-line title with no second-language line; any other
        // type, star included, gets a one-line title plus txtTitleLang.
        if ("global".equals(chartType) || "album".equals(chartType)) {
            viewHolder.txtTitle.setLines(2);
            viewHolder.txtTitle.setMaxLines(2);
            viewHolder.txtTitleLang.setVisibility(View.GONE);
        } else {
            viewHolder.txtTitle.setLines(1);
            viewHolder.txtTitle.setMaxLines(1);
            viewHolder.txtTitleLang.setVisibility(View.VISIBLE);
        }

        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(ChartViewHolder holder, int position) {
        // A null item returns early, leaving whatever the recycled holder last showed.
        ChartData chartData = getItem(position);
        if (chartData == null) {
            return;
        }
        // Reset to visible on every bind because the global branch hides it and holders are
        // reused.
        holder.txtCnt.setVisibility(View.VISIBLE);
        holder.txtCnt.setText(
                FormatUtils.formatNumber(chartData.sales_volume)
        );

        if ("global".equals(chartType)) {
            if (chartData.album != null) {
                // Album names are parsed as HTML, so entities and tags in the name render as
                // formatted text.
                Spanned title = Html.fromHtml(chartData.album.getAlbum_name());
                holder.txtTitle.setText(title);
            } else {
                holder.txtTitle.setText("");
            }

            if (holder.imgThumbnail != null) {
                // An image is loaded only when the album, its image and a non-blank URL all exist;
                // otherwise the bitmap is cleared so a recycled row does not keep the previous
                // item's picture.
                if (chartData.album != null && chartData.album.getImage() != null && !SpanUtils.isBlankString(chartData.album.getImage().getImageUrl())) {
                    ImageLoader.loadImage(glideManager, holder.imgThumbnail, thumbnailSize, thumbnailSize, chartData.album.getImage(), 0);
                } else {
                    holder.imgThumbnail.setImageBitmap(null);
                }
            }

            if (chartData.star != null) {
                holder.txtArtist.setText(chartData.star.getName());
                holder.txtEntertainer.setText(chartData.star.getEntertainmentName());
            } else {
                holder.txtArtist.setText("");
                holder.txtEntertainer.setText("");
            }
            // Global charts show no sales count.
            holder.txtCnt.setVisibility(View.GONE);
        } else if ("album".equals(chartType)) {
            if (chartData.album != null) {
                Spanned title = Html.fromHtml(chartData.album.getAlbum_name());
                holder.txtTitle.setText(title);
            } else {
                holder.txtTitle.setText("");
            }

            if (holder.imgThumbnail != null) {
                if (chartData.album != null && chartData.album.getImage() != null && !SpanUtils.isBlankString(chartData.album.getImage().getImageUrl())) {
                    ImageLoader.loadImage(glideManager, holder.imgThumbnail, thumbnailSize, thumbnailSize, chartData.album.getImage(), 0);
                } else {
                    holder.imgThumbnail.setImageBitmap(null);
                }
            }

            if (chartData.star != null) {
                holder.txtArtist.setText(chartData.star.getName());
                holder.txtEntertainer.setText(chartData.star.getEntertainmentName());
            } else {
                holder.txtArtist.setText("");
                holder.txtEntertainer.setText("");
            }
        } else if ("star".equals(chartType)) {
            // Star rows use the star's own name as the title and its second-language name in
            // txtTitleLang.
            if (chartData.star != null) {
                holder.txtTitle.setText(chartData.star.getName());
                holder.txtEntertainer.setText(chartData.star.getEntertainmentName());
                holder.txtTitleLang.setText(chartData.star.getNameLang());
            } else {
                holder.txtTitle.setText("");
                holder.txtEntertainer.setText("");
                holder.txtTitleLang.setText("");
            }

            if (holder.imgThumbnail != null) {
                if (chartData.star != null && chartData.star.getProfile() != null && !SpanUtils.isBlankString(chartData.star.getProfile().getImageUrl())) {
                    ImageLoader.loadImage(glideManager, holder.imgThumbnail, thumbnailSize, thumbnailSize, chartData.star.getProfile(), 0);
                } else {
                    holder.imgThumbnail.setImageBitmap(null);
                }
            }
            // No other branch sets txtArtist visible again, so this relies on every row of this
            // adapter being a star row.
            holder.txtArtist.setVisibility(View.GONE);
        }

        holder.txtRank.setText(String.valueOf(chartData.rank));
        // A positive rank_diff shows the up icon with the value, and a negative one shows the down
        // icon with its absolute value (rank_diff -3 shows 3 with the down icon). Zero hides the
        // flow text and shows rankSame instead.
        if (chartData.rank_diff > 0) {
            holder.txtRankFlow.setVisibility(View.VISIBLE);
            holder.rankSame.setVisibility(View.GONE);
            holder.txtRankFlow.setCompoundDrawablesWithIntrinsicBounds(upIcon, null, null, null);
            holder.txtRankFlow.setText(String.valueOf(chartData.rank_diff));
        } else if (chartData.rank_diff < 0) {
            holder.txtRankFlow.setVisibility(View.VISIBLE);
            holder.rankSame.setVisibility(View.GONE);
            holder.txtRankFlow.setCompoundDrawablesWithIntrinsicBounds(downIcon, null, null, null);
            holder.txtRankFlow.setText(String.valueOf(Math.abs(chartData.rank_diff)));
        } else {
            holder.txtRankFlow.setVisibility(View.GONE);
            holder.rankSame.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility because the holder may last have shown rank 1.
        if (chartData.rank == 1) {
            holder.iconTop.setVisibility(View.VISIBLE);
        } else {
            holder.iconTop.setVisibility(View.GONE);
        }

    }
}
