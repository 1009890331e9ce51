/*
 * Looks up each view field of EventDetailFragment.HeaderViewBinding by id inside an inflated
 * header view and assigns it. The fragment does this through ButterKnife.bind(header, headerView)
 * in onCreateView, and ButterKnife finds this class by the name of the target class. The fragment
 * then reads the header's views only through those fields.
 */
package com.ixretor.whosfan.event;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.DynamicHeightImageView;

public class EventDetailFragment$HeaderViewBinding_ViewBinding implements Unbinder {
  @UiThread
  public EventDetailFragment$HeaderViewBinding_ViewBinding(EventDetailFragment.HeaderViewBinding target,
      View source) {
    // Each lookup searches the subtree of source for the id and casts the view to the given class.
    // If a view is missing or has another type, the call throws, and the quoted text names the
    // field in that error. The header layout must therefore contain every id listed here.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", DynamicHeightImageView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.layoutNation = Utils.findRequiredViewAsType(source, R.id.layout_nation, "field 'layoutNation'", LinearLayout.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'etNation'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.layoutPrivacyInfo = Utils.findRequiredViewAsType(source, R.id.layout_privacy_info, "field 'layoutPrivacyInfo'", LinearLayout.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtNationTitle = Utils.findRequiredViewAsType(source, R.id.txt_nation_title, "field 'txtNationTitle'", TextView.class);
    target.txtEmailTitle = Utils.findRequiredViewAsType(source, R.id.txt_email_title, "field 'txtEmailTitle'", TextView.class);
    target.txtPhoneTitle = Utils.findRequiredViewAsType(source, R.id.txt_phone_title, "field 'txtPhoneTitle'", TextView.class);
    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txt_event, "field 'txtEvent'", TextView.class);
    target.txtPrivacy = Utils.findRequiredViewAsType(source, R.id.txt_privacy, "field 'txtPrivacy'", TextView.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.cbPrivacyView = Utils.findRequiredViewAsType(source, R.id.cb_privacy_view, "field 'cbPrivacyView'", CheckBox.class);
    // The target fields viewDivider, layoutSort and commentDivider are declared as plain View, so
    // these lookups apply no cast. The fragment only sets their visibility, and on layoutSort a
    // click listener.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.layoutSort = Utils.findRequiredView(source, R.id.layout_sort, "field 'layoutSort'");
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    // The field commentDivider is bound to the id view_comment_divider; the two names differ.
    target.commentDivider = Utils.findRequiredView(source, R.id.view_comment_divider, "field 'commentDivider'");
  }

  @Override
  public void unbind() {
  }
}
