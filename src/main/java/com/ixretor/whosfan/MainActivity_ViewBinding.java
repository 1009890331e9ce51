/*
 * Connects MainActivity to its layout for ButterKnife. The constructor looks up the app bar,
 * toolbar, nav panel and collapsing toolbar by id and assigns them to the activity's fields. It
 * then attaches debouncing click listeners on the five nav buttons, and each listener calls its
 * tab handler. The clicked views and the target are kept so that unbind can clear the fields and
 * listeners; unbind works once, and a second call throws because the target is already null.
 */
package com.ixretor.whosfan;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MainActivity_ViewBinding implements Unbinder {

    private View viewNews;
    private View viewChart;
    private View viewEvent;
    private View viewVote;
    private View viewMy;
    private MainActivity target;


    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", WFToolbar.class);
        target.pnlNav = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'pnlNav'", ViewGroup.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_news, "method 'onNewsClick'");
        this.viewNews = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run
        // the tab switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chart, "method 'onChartClick'");
        this.viewChart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_event, "method 'onEventClick'");
        this.viewEvent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vote, "method 'onVoteClick'");
        this.viewVote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVoteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my, "method 'onMyClick'");
        this.viewMy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() throws IllegalStateException {
        // Nulling target first marks the bindings as cleared before the fields are reset.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.pnlNav = null;
        target.collapsingToolbarLayout = null;

        viewNews.setOnClickListener(null);
        viewNews = null;
        viewChart.setOnClickListener(null);
        viewChart = null;
        viewEvent.setOnClickListener(null);
        viewEvent = null;
        viewVote.setOnClickListener(null);
        viewVote = null;
        viewMy.setOnClickListener(null);
        viewMy = null;
    }
}
