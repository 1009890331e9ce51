/*
 * Binds MyFollowFragment's follow-more button on top of the base list bindings set up by the
 * superclass. Its clicks are debounced and sent to onFollowMoreClick. The button must be in the
 * layout, because findRequiredView fails otherwise.
 */
package com.ixretor.whosfan.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.content.AbstractItemListFragment_ViewBinding;

public class MyFollowFragment_ViewBinding extends AbstractItemListFragment_ViewBinding {
    private View btnFollowMoreView;

    @UiThread
    public MyFollowFragment_ViewBinding(final MyFollowFragment target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_follow_more, "field 'btnMoreFollow' and method 'onFollowMoreClick'");
        target.btnMoreFollow = view;
        btnFollowMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowMoreClick();
            }
        });
    }
}
