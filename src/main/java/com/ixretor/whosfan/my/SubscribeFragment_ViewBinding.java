/*
 * Binds SubscribeFragment's annotated view fields to views in the inflated layout and wires the
 * send button to onSendClick. Each view is looked up by id; the description strings name the field
 * in the error ButterKnife raises when a view is missing or has the wrong type. unbind detaches
 * the click listener.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixretor.whosfan.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnSendView;

  @UiThread
  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    target.editText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'editText'", EditText.class);
    target.txtError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.txtInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    View view;
    // The button is looked up once as a plain View, so one reference serves both the typed field
    // and the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = butterknife.internal.Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start two sends.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.progress = butterknife.internal.Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }
  @Override
  public void unbind() {
    // Only the listener is cleared; the fragment's view fields keep their references.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
