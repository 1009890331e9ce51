/*
 * Binds the schedule fragment's date dropdown and date label on top of the shared list views,
 * which the super constructor binds first. A click on the dropdown reaches fragment.onDateClick
 * through a debouncing listener, and txtDate is found as a required TextView.
 */
package com.ixretor.whosfan.community.schedule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.content.AbstractItemListFragment_ViewBinding;

public class ScheduleFragment_ViewBinding extends AbstractItemListFragment_ViewBinding {
  private View layoutDropView;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment fragment, View source) {
    super(fragment, source);

    View layoutDrop;
    layoutDrop = Utils.findRequiredView(source, R.id.layout_drop, "field 'layoutDrop' and method 'onDateClick'");
    fragment.layoutDrop = Utils.castView(layoutDrop, R.id.layout_drop, "field 'layoutDrop'", RelativeLayout.class);
    // The view is kept in a field so the listener attached to it stays tied to this binding.
    layoutDropView = layoutDrop;
    layoutDropView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onDateClick();
      }
    });
    fragment.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }
}
