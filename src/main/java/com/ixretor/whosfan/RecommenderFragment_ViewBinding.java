/*
 * Binds RecommenderFragment's views for ButterKnife. The constructor looks up the code field, the
 * two credit texts and the two buttons by id and assigns them to the fragment. It also attaches
 * debouncing click listeners that call onOkClick and onStartClick. unbind removes only those two
 * listeners and leaves the fragment's fields set; it treats a null viewRecommend as a sign of a
 * second call, which throws.
 */
package com.ixretor.whosfan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommenderFragment_ViewBinding implements Unbinder {

    private View viewRecommend;
    private View viewStart;


    @UiThread
    public RecommenderFragment_ViewBinding(final RecommenderFragment target, View source) {

        target.edtRecommenderCode = Utils.findRequiredViewAsType(source, R.id.edt_recommender, "field 'edtRecommenderCode'", EditText.class);
        // A single lookup serves both the btnRecommend field and its click handler, so the
        // description names both for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onOkClick'");
        viewRecommend = view;
        target.btnRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });

        target.txtJoinCredit = Utils.findRequiredViewAsType(source, R.id.txt_join_credit, "field 'txtJoinCredit'", TextView.class);
        target.txtRcmdCredit = Utils.findRequiredViewAsType(source, R.id.txt_rcmd_credit, "field 'txtRcmdCredit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartClick'");
        this.viewStart = view;
        target.btnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() throws IllegalStateException {
        if (viewRecommend == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        viewRecommend.setOnClickListener(null);
        viewRecommend = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
    }
}
