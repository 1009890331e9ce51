/*
 * Binds SearchResultAllFragment's section containers, progress view and empty text from its root
 * view, and routes clicks on the three section titles to target.onClick. The title views are kept
 * in fields only so that unbind can remove their listeners. Each lookup throws an exception naming
 * the field or method when the layout lacks the id or, for typed lookups, holds a view of another
 * class.
 */
package com.ixretor.whosfan.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class SearchResultAllFragment_ViewBinding implements Unbinder {
    private View viewContentsTitle;
    private View viewStarTitle;
    private View viewTagsTitle;

    @UiThread
    public SearchResultAllFragment_ViewBinding(final SearchResultAllFragment target, View source) {
        target.layoutStar = Utils.findRequiredView(source, R.id.layout_star, "field 'layoutStar'");
        target.layoutStarContents = Utils.findRequiredViewAsType(source, R.id.layout_star_list, "field 'layoutStarContents'", ViewGroup.class);
        target.layoutContents = Utils.findRequiredView(source, R.id.layout_contents, "field 'layoutContents'");
        target.layoutContentsList = Utils.findRequiredViewAsType(source, R.id.layout_contents_list, "field 'layoutContentsList'", ViewGroup.class);
        target.layoutTags = Utils.findRequiredView(source, R.id.layout_tags, "field 'layoutTags'");
        target.layoutTagsList = Utils.findRequiredViewAsType(source, R.id.layout_tags_list, "field 'layoutTagsList'", ViewGroup.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
        // All three titles call the same target.onClick with the clicked view, so the target has
        // to tell them apart from that view.
        View view = Utils.findRequiredView(source, R.id.layout_contents_title, "method 'onClick'");
        this.viewContentsTitle = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.layout_tags_title, "method 'onClick'");
        this.viewTagsTitle = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.layout_star_title, "method 'onClick'");
        this.viewStarTitle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        this.viewContentsTitle.setOnClickListener(null);
        this.viewContentsTitle = null;
        this.viewTagsTitle.setOnClickListener(null);
        this.viewTagsTitle = null;
        this.viewStarTitle.setOnClickListener(null);
        this.viewStarTitle = null;
    }
}
