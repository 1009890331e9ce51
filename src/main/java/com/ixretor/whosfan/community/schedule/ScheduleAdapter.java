/*
 * Renders schedule entries as a date-grouped timeline in a recycler list that can carry a header.
 * For each row, bindItemViewHolder reads the item and also its neighbours. The previous item
 * decides whether the day column shows, and the next item decides which divider is drawn, so only
 * adjacent items with equal dates are grouped. Body text is built from contents, location and a
 * time line. A link list drives a button that shares a url, and background tints cycle by section.
 */
package com.ixretor.whosfan.community.schedule;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.star.EventType;
import com.ixretor.whosfan.data.star.ScheduleData;

public class ScheduleAdapter extends HeaderRecyclerAdapter<ScheduleData, ScheduleHolder> {

    /**
     * Colour resource ids, not colour values, indexed by section modulo 3; sectionColor returns
     * the id, and the caller resolves it through the Context.
     */
    int[] colors;

    /**
     * Used for colours, strings, drawables and dimension conversion, and captured by the buy
     * button's click listener for sharing.
     */
    private Context context;

    public ScheduleAdapter(Context context) {
        super();
        this.context = context;
        this.colors = new int[]{
            R.color.color_f2f3f8,
            R.color.color_f7f1fd,
            R.color.color_fdf5f1
        };
    }

    /**
     * Binds one row, where position indexes the data items seen by getItem and getRealItemCount.
     * Holders are recycled, so most views are set in both branches; otherwise a row would keep the
     * previous row's visibility, colour or icon.
     */
    @Override
    public void bindItemViewHolder(ScheduleHolder holder, final int position) {
        final ScheduleData data = getItem(position);
        if (data == null) {
            return;
        }

        // Compared by the same character positions as sdate, so it must use the same
        // year-month-day layout.
        String today = FormatUtils.formatNow();
        // Year, month and day digits (characters 0–3, 5–6 and 8–9) are compared. sdate
        // must have at least 10 characters with digits there, or parsing throws.
        if (Integer.parseInt(today.substring(0, 4)) == Integer.parseInt(data.sdate.substring(0, 4))
                && Integer.parseInt(today.substring(5, 7)) == Integer.parseInt(data.sdate.substring(5, 7))
                && Integer.parseInt(today.substring(8, 10)) == Integer.parseInt(data.sdate.substring(8, 10))) {
            holder.viewToday.setVisibility(View.VISIBLE);
            holder.txtDay.setTextColor(context.getResources().getColor(R.color.color_ff399b));
        } else {
            holder.viewToday.setVisibility(View.GONE);
            holder.txtDay.setTextColor(context.getResources().getColor(R.color.color_222222));
        }

        // Parsing drops a leading zero, so a day of "07" shows as "7".
        holder.txtDay.setText(Integer.parseInt(data.sdate.substring(8, 10)) + "");

        String dayOfWeek = "";

        // If getDayOfWeekAbbrev throws, the weekday label is left empty instead of failing the
        // bind.
        try {
            dayOfWeek = FormatUtils.getDayOfWeekAbbrev(data.sdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txtDayofweek.setText(dayOfWeek);

        // The title view is optional in the layout, and setEventIcon also returns early when it is
        // null.
        if (holder.txtTitle != null) {
            holder.txtTitle.setText(Html.fromHtml(data.title));
        }

        // Up to three blocks are joined: for example, contents "Concert", location "Hall" and a
        // time give "Concert", a blank line, the location label with "Hall", then the time on the
        // very next line.
        StringBuffer text = new StringBuffer();

        boolean valid = false;
        if (!SpanUtils.isBlankString(data.contents)) {
            text.append(Html.fromHtml(data.contents.trim()));
            valid = true;
        }

        // Marks that the location block exists, so the time block follows it after a single
        // newline instead of a blank line.
        boolean has_location = false;
        if (!SpanUtils.isBlankString(data.location)) {
            if (valid) {
                text.append("\n\n");
            }
            text.append(context.getResources().getString(R.string.location));
            text.append(" ");
            text.append(data.location);

            valid = true;
            has_location = true;
        }

        String time = "";
        // When eventStartDay is set, an all-day event shows only the all-day label. If
        // eventStartDay equals sdate, the start date and time are shown with a trailing tilde;
        // otherwise a leading tilde and the end date and time are shown.
        if (data.eventStartDay != null) {
            if (data.isAllday) {
                time = context.getResources().getString(R.string.allday);
            }
            else if (data.eventStartDay.equals(data.sdate)) {
                String smd = formatDateTime(data.sdate);
                time = smd + " ~ ";
            } else {
                String emd = formatDateTime(data.edate);
                time = " ~ " + emd;
            }
        }
        else if (data.isAllday) {
            time = context.getResources().getString(R.string.allday);
        }
        else {
            // Exact string equality: identical start and end show one time, and anything else
            // shows a "start ~ end" range, with times only and no date.
            if (data.edate.equals(data.sdate)) {
                time = formatTime(data.sdate);
            } else {
                time = formatTime(data.sdate) + " ~ " + formatTime(data.edate);
            }
        }

        if (!SpanUtils.isBlankString(time)) {
            if (valid) {
                if (has_location) {
                    text.append("\n");
                } else {
                    text.append("\n\n");
                }
            }
            text.append(time);
        }

        // INVISIBLE keeps the content area's space, so rows without text keep the same layout.
        if (!SpanUtils.isEmptyText(text)) {
            holder.txtContent.setText(text);
            holder.txtContent.setVisibility(View.VISIBLE);
        } else {
            holder.txtContent.setText("");
            holder.txtContent.setVisibility(View.INVISIBLE);
        }

        //event type 아이콘 설정
        setEventIcon(holder.txtTitle, data.eventType);

        String url = "";
        // The button appears only when there are links; its label and url come from the loop
        // below.
        if (data.linkList != null && data.linkList.size() > 0) {
            holder.btnBuy.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.linkList.size(); i++) {
                if (data.linkList.get(i).code != null) {
                    if ("SALES".equals(data.linkList.get(i).code)) {
                        holder.btnBuy.setText(context.getResources().getString(R.string.go_buy));
                        // The first SALES link wins and ends the loop. Other codes switch the
                        // label to "more" but leave url empty, so that click does nothing.
                        url = data.linkList.get(i).url;//link 있는 것 중에 기본 1개만 노출

                        break;
                    } else {
                        holder.btnBuy.setText(context.getResources().getString(R.string.more));

                    }
                } else {
                    // A link with a null code hides the button, and later iterations do not make
                    // it visible again.
                    holder.btnBuy.setVisibility(View.GONE);
                }

            }

            // The listener reads the url from the view's tag at click time and shares it only if
            // it is not blank.
            holder.btnBuy.setTag(url);
            holder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (!SpanUtils.isBlankString(url)) {
                        AppUtils.shareText(context, url);
                    }
                }
            });

        } else {
            holder.btnBuy.setVisibility(View.GONE);
        }

        // May be replaced below for the first row.
        holder.layoutItem.setBackgroundColor(context.getResources().getColor(sectionColor(data.section)));

        //day text hide
        if (position > 0) {
            // Rows whose date part (first ten characters of sdate) matches the previous row hide
            // the day column and the today marker. Only the first row of each date shows them, and
            // INVISIBLE keeps the column's width so the items stay aligned.
            ScheduleData preData = getItem(position-1);
            if (preData.sdate != null && preData.sdate.length() > 9 &&
                    preData.sdate.substring(0, 10).equals(data.sdate.substring(0, 10))) {
                holder.layoutDay.setVisibility(View.INVISIBLE);
                holder.viewToday.setVisibility(View.GONE);
            } else {
                holder.layoutDay.setVisibility(View.VISIBLE);
            }
        } else {
            holder.layoutDay.setVisibility(View.VISIBLE);
            // The first row always gets the first tint, whatever its section is.
            holder.layoutItem.setBackgroundColor(context.getResources().getColor(R.color.color_f2f3f8));
        }

        //divider color
        if (position < getRealItemCount()-1) {
            ScheduleData nextData = getItem(position+1);
            if (nextData.sdate != null && nextData.sdate.length() > 9 &&
                    nextData.sdate.substring(0, 10).equals(data.sdate.substring(0, 10))) {
                holder.dividerSameDay.setVisibility(View.VISIBLE);
                holder.dividerDiffDay.setVisibility(View.GONE);
            } else {
                holder.dividerSameDay.setVisibility(View.GONE);
                holder.dividerDiffDay.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dividerSameDay.setVisibility(View.GONE);
            holder.dividerDiffDay.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ScheduleHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new ScheduleHolder(view);
    }

    private String formatTime(String timestamp) {
        // The pattern puts the AM/PM marker before a 12-hour hh:mm time, with no date.
        return FormatUtils.formatMillis(FormatUtils.parseTimestamp(timestamp), "a hh:mm");
    }

    private String formatDateTime(String timestamp) {
        // Like formatTime, but prefixed with MM.dd so that multi-day events show which day the
        // start or end falls on.
        return FormatUtils.formatMillis(FormatUtils.parseTimestamp(timestamp), "MM.dd a hh:mm");
    }

    private int sectionColor(int section) {
        // Cycles through the three tints, so section 4 uses index 1, the second tint.
        int color = colors[section%3];

        return color;
    }


    /**
     * A null type or code clears any drawable already on the recycled view.
     */
    private void setEventIcon(TextView target, EventType type) {

        // Two event codes get their own icons, and any other non-null code gets the generic icon;
        // every icon gets the same 7dp padding.
        if (target == null) return;
        if (type != null && type.code != null) {
            if ("CET_RA".equals(type.code)) {
                target.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_album), null, null, null);
                target.setCompoundDrawablePadding(DimenUtils.dpToPx(context, 7f));
            } else if ("CET_FWARA".equals(type.code)) {
                target.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_sign), null, null, null);
                target.setCompoundDrawablePadding(DimenUtils.dpToPx(context, 7f));
            } else {
                target.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_etc), null, null, null);
                target.setCompoundDrawablePadding(DimenUtils.dpToPx(context, 7f));
            }
        } else {
            target.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

}
