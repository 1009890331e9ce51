/*
 * Tests the schedule tab of a star's community page. pickMonth chooses a month through the date
 * picker, and titles reads the shown entry titles, so entries can be checked month by month. Dates
 * come from day(), relative to the current time, so expectations are stated relative to today
 * rather than fixed dates.
 */
package com.ixretor.whosfan.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.community.schedule.ScheduleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleTest extends AppTest {
    /**
     * Returns now plus a number of days, converted at 86,400,000 ms per day; for example, -3 gives
     * three days ago.
     */
    private static Calendar day(double days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + (long) (days * 86_400_000L));
        return c;
    }

    private static void pickMonth(ScheduleFragment schedule, Calendar c) {
        schedule.getView().findViewById(R.id.layout_drop).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year and month come from c; the day is fixed to 1, since only the month matters.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static List<String> titles(ScheduleFragment schedule) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Screens.items(schedule).getRealItemCount(); i++)
            out.add(((TextView) Screens.row(schedule, i).findViewById(R.id.txt_title)).getText().toString());
        return out;
    }

    @Test
    public void theScheduleShowsThatMonthsEntries() {
        CommunityActivity page = openLink("whosfan://star/1/schedule", CommunityActivity.class);
        ScheduleFragment schedule = Screens.shown(page.getSupportFragmentManager(), ScheduleFragment.class);
        // The meeting is two days ahead and the radio entry three days back, so the two may fall
        // in the same month or in different ones.
        Calendar meeting = day(2), radio = day(-3);
        pickMonth(schedule, meeting);
        waitFor("entries", () -> titles(schedule).contains("Fan meeting"));
        // The radio entry is expected only when its month matches the meeting's month.
        assertEquals(radio.get(Calendar.MONTH) == meeting.get(Calendar.MONTH), titles(schedule).contains("Radio"));
        // Calendar months are zero-based, so month index 2 shows as ".03" after the year.
        assertEquals(String.format("%d.%02d", meeting.get(Calendar.YEAR), meeting.get(Calendar.MONTH) + 1),
                ((TextView) schedule.getView().findViewById(R.id.txt_date)).getText().toString());

        TextView buy = Screens.row(schedule, titles(schedule).indexOf("Fan meeting")).findViewById(R.id.btn_buy);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.go_buy), buy.getText().toString());
        buy.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://tickets.example/nova/fan-meeting", opened.getDataString());

        // Seventy days ahead is expected to be a month with no entries, showing the empty view.
        pickMonth(schedule, day(70));
        waitFor("empty month", () -> Screens.items(schedule).getRealItemCount() == 0
                && schedule.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
