/*
 * Fills a MyUsageViewHolder's three text fields from its row view, each looked up by id and
 * checked to be a TextView, failing with the quoted field name otherwise.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class MyUsageViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MyUsageViewHolder_ViewBinding(MyUsageViewHolder target, View source) {
    // All three are required, so a row layout missing any of these ids fails at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
  }

  // Keeps no target or view, so there is nothing to release.
  @Override
  public void unbind() {
  }
}
