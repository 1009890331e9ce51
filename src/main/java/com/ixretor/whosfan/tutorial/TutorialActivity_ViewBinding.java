/*
 * Binds TutorialActivity's pager, indicator and two buttons into its fields and routes both button
 * clicks to its onClick; unbind clears every field and listener it set.
 */
package com.ixretor.whosfan.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.CirclePageIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private TutorialActivity target;

    /**
     * The raw button views, kept so that unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View viewBtnEnter;
    private View viewBtnNext;

    @UiThread
    public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onClick'");
        target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
        viewBtnEnter = view;
        // Debounced, so a rapid double tap on enter or next calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        TutorialActivity tile = this.target;
        if (tile == null) {
            // A second unbind throws rather than touching views that are already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so the guard above trips on any later call.
            this.target = null;
            tile.viewPager = null;
            tile.indicator = null;
            tile.btnEnter = null;
            tile.btnNext = null;

            viewBtnEnter.setOnClickListener(null);
            viewBtnEnter = null;

            viewBtnNext.setOnClickListener(null);
            viewBtnNext = null;
        }
    }
}
