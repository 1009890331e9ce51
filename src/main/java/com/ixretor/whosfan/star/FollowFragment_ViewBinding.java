/*
 * Connects FollowFragment to its layout: it looks up each view by id, stores it in the matching
 * fragment field, and routes clicks on the close, clear, next, search and add-star-panel views to
 * the fragment's handlers. The views are looked up as required, so a layout without one of these
 * ids fails while binding instead of leaving a null field. The clickable views are also kept in
 * this object's own fields.
 */
package com.ixretor.whosfan.star;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.content.AbstractItemListFragment_ViewBinding;

public class FollowFragment_ViewBinding extends AbstractItemListFragment_ViewBinding {
  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    // The base binding runs first and binds the fields shared with AbstractItemListFragment, such
    // as the recycler view.
    super(target, source);

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);

    clearButtonView = target.btnClear = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClearClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClearClick twice.
    clearButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });

    nextButtonView = target.btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    // A double tap on next would otherwise submit the follow request twice.
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });

    target.pnlIndicator = Utils.findRequiredView(source, R.id.indicator, "field 'pnlIndicator'");
    target.indicator = Utils.findRequiredView(source, R.id.indicator_2, "field 'indicator'");

    addStarPanelView = target.pnlAddStar = Utils.findRequiredView(source, R.id.pnl_add_star, "field 'pnlAddStar' and method 'onAddStarClick'");
    addStarPanelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddStarClick();
      }
    });

    closeButtonView = target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClick'");
    closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });

    // The search button has no fragment field; it is bound only for its click handler.
    searchButtonView = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClick'");
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  private View clearButtonView;

  private View nextButtonView;

  private View addStarPanelView;

  private View closeButtonView;

  private View searchButtonView;
}
