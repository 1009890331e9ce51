/*
 * Looks up the event detail views in source after the superclass binding, assigns them to the
 * fragment's fields and wires their clicks. btn_enter calls onEventEnterClick, and both
 * btn_comment and btn_comment_floating call onCommentClick. findRequiredView throws when an id is
 * absent from the layout. The View fields keep the views that received these listeners.
 */
package com.ixretor.whosfan.event;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.content.AbstractItemListFragment_ViewBinding;

public class EventDetailFragment_ViewBinding extends AbstractItemListFragment_ViewBinding {
    private View btnEnterView;
    private View btnCommentView;
    private View btnCommentFloatingView;

    @UiThread
    public EventDetailFragment_ViewBinding(final EventDetailFragment target, View source) {
        super(target, source);

        View view;
        // The description string names the field and the method in the error raised when the view
        // is missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onEventEnterClick'");
        target.btnEnter = butterknife.internal.Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
        this.btnEnterView = view;
        // ButterKnife's debouncing listener ignores a click that arrives immediately after
        // another.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEventEnterClick();
            }
        });
        // btnComment is typed as a plain View, so no cast is needed.
        this.btnCommentView = target.btnComment = butterknife.internal.Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onCommentClick'");
        this.btnCommentView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_comment_floating, "field 'btnCommentFloating' and method 'onCommentClick'");
        // castView fails if the view found is not a FloatingActionButton.
        target.btnCommentFloating = butterknife.internal.Utils.castView(view, R.id.btn_comment_floating, "field 'btnCommentFloating'", FloatingActionButton.class);
        this.btnCommentFloatingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
    }
}
