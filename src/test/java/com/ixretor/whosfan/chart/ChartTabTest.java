package com.ixretor.whosfan.chart;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.resources.TermChartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChartTabTest extends AppTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String txt = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + txt + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); } }

    @Test
    public void explore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        settle();
        Fragment chart = main.getSupportFragmentManager().findFragmentByTag("IxretorChartFragment");
        View page = null;
        for (Fragment f : chart.getChildFragmentManager().getFragments())
            if (f instanceof TermChartFragment && "ALBUM".equals(f.getArguments().getString("chart_kinds"))) page = f.getView();
        RecyclerView terms = page.findViewById(R.id.frg_global_chart_recyclerview);
        for (int i : new int[]{5, 0}) {
            terms.scrollToPosition(i);
            settle();
            terms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            terms.layout(0, 0, 1080, 1920);
            System.out.println("=== scrolled to " + i);
            dump(terms, "");
        }
    }
}
