/*
 * Binds EventData items into item_event rows for a list that can carry a header. The constructor
 * captures a Glide request manager, the context and the screen width from the fragment. Binding
 * loads a full-width thumbnail, sets the title and the formatted dates, and shows a label for each
 * state. Every bound view except the state indicator is null-checked, so a layout without a given
 * view still binds.
 */
package com.ixretor.whosfan.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.event.EventData;

public class EventAdapter extends HeaderRecyclerAdapter<EventData, EventViewHolder> {

    private RequestManager glideManager;
    private Context context;
    private int imageWidth;

    public EventAdapter(Fragment fragment) {

        glideManager = Glide.with(fragment);
        context = fragment.getContext();
        // Thumbnails are sized to the full screen width in pixels.
        imageWidth = fragment.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public EventViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        EventViewHolder holder = new EventViewHolder(view);

        return holder;
    }

    @Override
    public void bindItemViewHolder(@NonNull EventViewHolder holder, int position) {
        EventData item = getItem(position);
        if (item == null) {
            return;
        }

        if (!SpanUtils.isBlankString(item.image.getImageUrl()) && holder.getThumbnailView() != null) {
            // Height is 46% of the width, truncated: a width of 1080 gives (int)496.8, which is
            // 496.
            ImageLoader.loadImage(glideManager, holder.getThumbnailView(), imageWidth, (int)((double)imageWidth * 0.46), item.image, 0);
        }
        if (holder.getTitleView() != null) {
            holder.getTitleView().setText(item.title);
        }
        // When a date is blank, the view keeps whatever text it already had.
        if (holder.getStartTimeView() != null && !SpanUtils.isBlankString(item.sdate)) {
            holder.getStartTimeView().setText(FormatUtils.reformatDate(item.sdate, "yyyy.MM.dd"));
        }
        if (holder.getEndTimeView() != null && !SpanUtils.isBlankString(item.edate)) {
            // The end date also shows the hour and minute, joined by a dot, while the start date
            // shows only the day.
            holder.getEndTimeView().setText(FormatUtils.reformatDate(item.edate, "yyyy.MM.dd HH.mm"));
        }

        if (holder.getStateView() != null) {
            // State 1 hides both the indicator and the label; 0, 2 and 3 show them with their own
            // strings; any other value shows both and leaves the label's text unchanged.
            if (item.state == 1) {
                holder.getStateIndicatorView().setVisibility(View.GONE);
                holder.getStateView().setVisibility(View.GONE);

            } else {
                holder.getStateIndicatorView().setVisibility(View.VISIBLE);
                holder.getStateView().setVisibility(View.VISIBLE);
                if (item.state == 0) {
                    holder.getStateView().setText(context.getResources().getString(R.string.upcoming_event));
                } else if (item.state == 2) {
                    holder.getStateView().setText(context.getResources().getString(R.string.winner_announcement));
                } else if (item.state == 3) {
                    holder.getStateView().setText(context.getResources().getString(R.string.completed_event));
                }
            }
        }
    }

}
