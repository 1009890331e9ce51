/*
 * Connects ImageViewerActivity's annotated fields to views looked up in a source view, and routes
 * the download and close buttons to onDownClick and onCloseClick. unbind removes those click
 * listeners and drops the references it holds.
 */
package com.ixretor.whosfan.detail;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.CirclePageIndicator;

public class ImageViewerActivity_ViewBinding implements Unbinder {
    private ImageViewerActivity target;

    /**
     * These views are kept only so that unbind can clear their listeners.
     */
    private View downloadView;
    private View closeView;

    @UiThread
    public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        // One view serves as both the btnDownload field and the click source for onDownClick.
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onDownClick'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", ImageButton.class);
        downloadView = view;
        // The debouncing listener ignores clicks that come too quickly after one another, which
        // limits repeated download starts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownClick();
            }
        });
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.downloadView.setOnClickListener(null);
        this.downloadView = null;

        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
