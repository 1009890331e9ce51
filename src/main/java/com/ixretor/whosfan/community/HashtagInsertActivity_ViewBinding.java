/*
 * Binds HashtagInsertActivity's toolbar, hashtag field, flow layout, clear button and scroll view
 * from a root view, and routes clicks on the clear button and the register text to the activity's
 * onClick. The register text is only a click target, so it gets no field. Both listeners debounce
 * rapid repeated clicks. unbind nulls the fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.ixretor.whosfan.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.nex3z.flowlayout.FlowLayout;

public class HashtagInsertActivity_ViewBinding implements Unbinder {
  private HashtagInsertActivity target;

  private View clearView;

  private View registerView;

  @UiThread
  public HashtagInsertActivity_ViewBinding(final HashtagInsertActivity target, View source) {
    this.target = target;

    View view;
    target.flowlayoutHashtag = Utils.findRequiredViewAsType(source, R.id.flow_layout_hashtag, "field 'flowlayoutHashtag'", FlowLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", WFToolbar.class);
    target.edtHashtag = Utils.findRequiredViewAsType(source, R.id.edt_hashtag, "field 'edtHashtag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    // btnClear is declared as a plain View, so no cast is needed here.
    target.btnClear = view;
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrHashtag = Utils.findRequiredViewAsType(source, R.id.scr_hashtag, "field 'scrHashtag'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before clearing anything makes a repeated unbind fail at the check above.
    HashtagInsertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayoutHashtag = null;
    target.toolbar = null;
    target.edtHashtag = null;
    target.btnClear = null;
    target.scrHashtag = null;

    // Detaching the listeners keeps these views from reaching the activity after unbinding.
    clearView.setOnClickListener(null);
    clearView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
