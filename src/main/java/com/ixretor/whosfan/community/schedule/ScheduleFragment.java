/*
 * Shows one month of a star's schedule as a sectioned list. loadNextPage requests the range from
 * the first to the last day of the displayed month. The callback expands each event into one row
 * per calendar day that falls in that month, sorts the rows by start time, numbers a section for
 * each distinct day, and scrolls to the first row on or after the selected day. The fields year,
 * month, day and lastDayOfMonth are shared state: onViewCreated sets them from today and onDateSet
 * replaces them. A pull-to-refresh, a RetryEvent, a date pick and setStar all reload the month.
 */
package com.ixretor.whosfan.community.schedule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.StarProvider;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.star.ScheduleData;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.event2.RetryEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 일정탭.
 */
public class ScheduleFragment extends AbstractItemListFragment<ScheduleData, ScheduleHolder>
  implements DatePickerDialog.OnDateSetListener, View.OnClickListener, StarProvider {

  @BindView(R.id.layout_drop)
  RelativeLayout layoutDrop;
  @BindView(R.id.txt_date)
  TextView txtDate;

  ContentApiClient scheduleApi;
  /**
   * month is 1-based (1–12); day is only used to choose the scroll position, not to filter the
   * rows.
   */
  int year = 0;
  int month = 0;
  int day = 0;
  int lastDayOfMonth;
  private Star star;

  public static ScheduleFragment newInstance(Star star) {
    ScheduleFragment fragment = new ScheduleFragment();
    final Bundle args = new Bundle();
    args.putParcelable("tag_star", star);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onClick(View view) {

  }

  @Override
  protected HeaderRecyclerAdapter<ScheduleData, ScheduleHolder> createAdapter() {
    return new ScheduleAdapter(getContext());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.frg_schedule;
  }

  @Override
  protected boolean isRefreshEnabled() {
    return true;
  }

  @Override
  protected int getSpanCount() {
    return 1;
  }

  @Override
  protected void loadNextPage() {
    showLoading();
    // Parts are not zero-padded, so March 2024 requests "2024-3-01" to "2024-3-31". This needs
    // star and scheduleApi, which means it must not run before onViewCreated and before a star is
    // set.
    String s = year + "-" + month + "-" + "01";
    String e = year + "-" + month + "-" + lastDayOfMonth;
    scheduleApi.getSchedule2(star.getId(), s, e, responseCallback);
  }

  private ApiCallback<BaseResponse<ScheduleList>> responseCallback = new ApiCallback<BaseResponse<ScheduleList>>() {
    @Override
    protected void onResponse(@Nullable BaseResponse<ScheduleList> response) {
      // The fragment may be detached by the time the reply arrives, and then no view must be
      // touched.
      if (!isAdded()) {
        return;
      }
      isLoading = false;
      if (response == null) {
        showSchedules(null);
        return;
      }

      if (response.isSuccess()) {
        showSchedules(response.data);
      } else {
        showSchedules(null);
      }
    }

    @Override
    protected void onError(Throwable e) {
      isLoading = false;
      if (!isAdded()) {
        return;
      }
      // API errors and lost connectivity open the full error screen. Any other failure just shows
      // the empty state.
      if (e instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
        AppUtils.openErrorScreen(getActivity(), 2);
      } else {
        showSchedules(null);
      }
    }
  };

  private void showSchedules(final ScheduleList data) {
    hideLoading();

    // An absent or empty list clears any rows from the previous month before the empty state is
    // shown.
    if (data == null || data.getItemList() == null || data.getItemList().size() == 0) {
      adapter.clearItems();
      adapter.notifyDataSetChanged();
      updateEmptyState();
      return;
    }

    if (adapter != null) {
      adapter.clearItems();
    }

    List<ScheduleData> newIncomingList = new ArrayList<>();
    // Both instants are shifted by the zone's raw offset, which does not include daylight saving,
    // before they are formatted.
    long offset = TimeZone.getDefault().getRawOffset();
    ScheduleData item;
    for (int i = 0; i < data.getItemList().size(); i++) {
      item = data.getItemList().get(i);
      // Dates shorter than 10 characters cannot hold "yyyy-MM-dd", which the substring checks
      // below rely on, so such events are dropped.
      if (item.sdate == null || item.sdate.length() <= 9) {
        continue;
      }

      if (item.edate == null || item.edate.length() <= 9) {
        continue;
      }

      // Allday 처리
      String sDate = item.sdate;
      String eDate = item.edate;
      long sdate = FormatUtils.parseTimestamp(sDate) + offset;
      long edate = FormatUtils.parseTimestamp(eDate) + offset;
      String strdate = FormatUtils.formatMillis(sdate, "yyyy-MM-dd HH:mm:ss.SSS");
      String streate = FormatUtils.formatMillis(edate, "yyyy-MM-dd HH:mm:ss.SSS");
      // The event spans more than one calendar date, so one row is made for the start and one for
      // each later day. For example, 30 March 10:00 to 2 April 09:00 gives a dayDiff of 1 + 3 = 4.
      if (!strdate.substring(0, 10).equals(streate.substring(0, 10))) {
        long startDay = FormatUtils.parseTimestampWithPattern(streate.substring(0, 10), "yyyy-MM-dd");
        long endDay = FormatUtils.parseTimestampWithPattern(strdate.substring(0, 10), "yyyy-MM-dd");
        int dayDiff = 1 + (int) ((startDay - endDay) / ((long) 24 * 3600) / 1000);

        // Only rows whose own month equals the displayed month are kept, so an event crossing a
        // month boundary shows only its days in this month.
        if (Integer.parseInt(strdate.substring(5, 7)) == month) {
          ScheduleData itemData = new ScheduleData();
          itemData.idx = item.idx;
          itemData.eventStartDay = strdate;
          itemData.sdate = strdate;
          itemData.edate = streate;
          itemData.title = item.title;
          itemData.contents = item.contents;
          itemData.location = item.location;
          itemData.calendar_title = item.calendar_title;
          itemData.eventType = item.eventType;
          itemData.linkList = item.linkList;
          newIncomingList.add(itemData);
        }
        long ltime = 0;
        // Each later day is the start time plus j+1 whole days. In the example, the rows fall on
        // 31 March, 1 April and 2 April at 10:00; while March is shown, only the 31 March row is
        // kept. The loop stops early if a step lands exactly on the end.
        for (int j = 0; j < dayDiff - 1; j++) {
          ltime = (long) 24 * 3600 * 1000 * (j + 1) + sdate;
          if (edate == ltime) {
            break;
          }
          String dredate = FormatUtils.formatMillis(ltime, "yyyy-MM-dd HH:mm:ss.SSS");
          if (Integer.parseInt(dredate.substring(5, 7)) == month) {
            ScheduleData itemData = new ScheduleData();
            itemData.idx = item.idx;
            itemData.eventStartDay = strdate;
            itemData.sdate = dredate;
            itemData.edate = streate;
            itemData.title = item.title;
            itemData.contents = item.contents;
            itemData.location = item.location;
            itemData.calendar_title = item.calendar_title;
            itemData.eventType = item.eventType;
            itemData.linkList = item.linkList;
            // A day row is flagged all-day when more than 24 hours still remain until the end. In
            // the example, 31 March 10:00 has nearly three days left and is flagged.
            if (Math.abs(edate - ltime) > 24 * 3600 * 1000) {
              itemData.isAllday = true;
            }

            newIncomingList.add(itemData);
          }
        }
      } else {
        if (Integer.parseInt(strdate.substring(5, 7)) == month) {
          ScheduleData itemData = new ScheduleData();
          itemData.idx = item.idx;
          // A null eventStartDay marks a single-date event; rows of multi-day events carry the
          // original start instead.
          itemData.eventStartDay = null;
          itemData.sdate = strdate;
          itemData.edate = streate;
          itemData.title = item.title;
          itemData.contents = item.contents;
          itemData.location = item.location;
          itemData.calendar_title = item.calendar_title;
          itemData.eventType = item.eventType;
          itemData.linkList = item.linkList;
          newIncomingList.add(itemData);
        }
      }
    }
    Collections.sort(newIncomingList, dateComparator);

    // adding section
    int sectionIndex = -1;
    // Rows are sorted by the time they start, and a new section begins whenever the day of the
    // month changes. Since all rows share one month, days 3, 3 and 5 get sections 0, 0 and 1.
    for (int i = 0; i < newIncomingList.size(); i++) {
      if (i == 0) {
        ++sectionIndex;
        newIncomingList.get(i).section = sectionIndex;
      } else {
        if (Integer.parseInt(newIncomingList.get(i).sdate.substring(8, 10)) != Integer
          .parseInt(newIncomingList.get(i - 1).sdate.substring(8, 10))) {
          ++sectionIndex;
        }
        newIncomingList.get(i).section = sectionIndex;
      }
    }

    adapter.addItems(newIncomingList);
    adapter.notifyDataSetChanged();

    updateEmptyState();

    scrollToDay();
  }

  /**
   * Picks the first row whose day is on or after the selected day, or the last row when every row
   * is earlier, and jumps there at once if a layout manager is set.
   */
  private void scrollToDay() {
    final HeaderRecyclerAdapter<ScheduleData, ScheduleHolder> adapter = this.adapter;
    final int realItemCount = adapter.getRealItemCount();
    if (realItemCount == 0) {
      return;
    }

    final int dayOfMonth = this.day;

    int actualPos = -1;
    for (int i = 0; i < realItemCount; i++) {
      ScheduleData item = adapter.getItem(i);
      int scheduleDayOfMonth = Integer.parseInt(item.sdate.substring(8, 10));
      if (scheduleDayOfMonth >= dayOfMonth) {
        actualPos = i;
        break;
      }
    }

    RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
    if (layoutMgr != null) {
      if (actualPos == -1) {
        layoutMgr.scrollToPosition(realItemCount - 1);
      } else {
        layoutMgr.scrollToPosition(actualPos);
      }
    } else {
      if (actualPos == -1) {
        recyclerView.smoothScrollToPosition(realItemCount - 1);
      } else {
        recyclerView.smoothScrollToPosition(actualPos + 1);
      }
    }
  }

  @Override
  public void handleItemClick(int position, View view) {

  }

  /**
   * Orders rows by their sdate, parsed with the same pattern that showSchedules used to format it.
   */
  static final Comparator<ScheduleData> dateComparator = new Comparator<ScheduleData>() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    @Override
    public int compare(ScheduleData d1, ScheduleData d2) {
      Date d1Date = null;
      Date d2Date = null;
      try {
        d1Date = formatter.parse(d1.sdate);
        d2Date = formatter.parse(d2.sdate);
      } catch (ParseException e1) {
        e1.printStackTrace();
      }
      if (d1Date.getTime() > d2Date.getTime()) {
        return 1;
      } else if (d1Date.getTime() < d2Date.getTime()) {
        return -1;
      } else {
        return 0;
      }
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered for RetryEvent for the fragment's whole life, and paired with the unregister call
    // in onDestroy.
    EventBus.getDefault().register(this);

    final Bundle args = getArguments();
    if (args != null) {
      star = args.getParcelable("tag_star");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * A RetryEvent reloads the current month.
   */
  @Subscribe
  public void onEvent(RetryEvent o) {
    onRefresh();
  }

  @OnClick
  public void onDateClick() {
    // DatePickerDialog takes a 0-based month, hence month - 1.
    new DatePickerDialog(getContext(), this, year, month - 1, day).show();
  }

  @Override
  public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
    year = selectedYear;
    // Converts the picker's 0-based month back to the 1-based value used in the request strings.
    // lastDayOfMonth then comes from Calendar, which gives 29 for February 2024.
    month = monthOfYear + 1;
    day = dayOfMonth;

    Calendar cal = Calendar.getInstance();
    cal.set(selectedYear, monthOfYear, dayOfMonth);
    lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

    txtDate.setText(year + "." + AppUtils.padTwoDigits(month));

    loadNextPage();
  }

  @Override
  public void onRefresh() {
    txtDate.setText(year + "." + AppUtils.padTwoDigits(month));
    loadNextPage();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Shows the refresh spinner while the first load is running.
    swipeLayout.setRefreshing(true);

    scheduleApi = ApiManager.getApi(ContentApiClient.class);

    String todayIso = FormatUtils.getTodayCompact();

    // Today's date is read as year, month and day from characters 0–4, 4–6 and 6–8 of the compact
    // date string.
    year = Integer.parseInt(todayIso.substring(0, 4));
    month = Integer.parseInt(todayIso.substring(4, 6));
    day = Integer.parseInt(todayIso.substring(6, 8));
    lastDayOfMonth = FormatUtils.getMaxDayOfMonth();
    txtDate.setText(year + "." + AppUtils.padTwoDigits(month));
    empty.setText(R.string.empty_schedule);
    loadNextPage();
  }

  @Override
  public void setStar(Star star) {
    this.star = star;
    // A new star reloads the displayed month for it.
    onRefresh();
  }

  @Override
  public Star getStar() {
    return star;
  }
}
