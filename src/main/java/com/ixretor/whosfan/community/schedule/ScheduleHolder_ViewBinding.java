/*
 * Fills ScheduleHolder's view fields from an inflated row, one lookup per annotated field.
 * Required lookups fail with the quoted field description when a view id is missing or has the
 * wrong type. The title uses an optional lookup and may be left null.
 */
package com.ixretor.whosfan.community.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class ScheduleHolder_ViewBinding implements Unbinder {
  @UiThread
  public ScheduleHolder_ViewBinding(ScheduleHolder target, View source) {
    target.layoutDay = Utils.findRequiredViewAsType(source, R.id.layout_day, "field 'layoutDay'", LinearLayout.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.dividerDiffDay = Utils.findRequiredView(source, R.id.divider_diff_day, "field 'dividerDiffDay'");
    target.dividerSameDay = Utils.findRequiredView(source, R.id.divider_same_day, "field 'dividerSameDay'");
    target.txtDayofweek = Utils.findRequiredViewAsType(source, R.id.txt_dayofweek, "field 'txtDayofweek'", TextView.class);
    // An optional lookup, unlike the others, so a layout without txt_title leaves the field null
    // instead of failing.
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.viewToday = Utils.findRequiredView(source, R.id.view_today, "field 'viewToday'");
  }

  /**
   * Empty body: the holder's fields are not cleared here, so the holder keeps its view references
   * after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
