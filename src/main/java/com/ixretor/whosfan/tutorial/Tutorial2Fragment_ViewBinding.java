/*
 * Connects Tutorial2Fragment's tutorial button to its onClick handler and removes that connection
 * on unbind.
 */
package com.ixretor.whosfan.tutorial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class Tutorial2Fragment_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can remove the listener.
     */
    private View viewBtnGoTutorial;

    @UiThread
    public Tutorial2Fragment_ViewBinding(Tutorial2Fragment target, View source) {
        View view;

        // Fails with an error naming the handler if the layout has no btn_go_tutorial. Clicks are
        // debounced, so quick repeat taps do not fire onClick twice.
        view = Utils.findRequiredView(source, R.id.btn_go_tutorial, "method 'onClick'");
        viewBtnGoTutorial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {

        viewBtnGoTutorial.setOnClickListener(null);
        viewBtnGoTutorial = null;
    }
}
