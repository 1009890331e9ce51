/*
 * Binds the profile screen's views and click handlers to a MyProfileFragment in one constructor
 * pass: each required view is found by id, cast where the field has a concrete type, and stored in
 * the fragment. Seven views also get debounced click listeners that call the fragment's handler
 * methods. The binding keeps those seven views so unbind can detach their listeners.
 */
package com.ixretor.whosfan.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyProfileFragment_ViewBinding implements Unbinder {
  @UiThread
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    // Reused for every view that also gets a listener, so each view must be saved in its own field
    // before the next lookup overwrites this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onEditPictureClick'");
    // castView checks that the found view is a RoundedImageView; the same view is both a field and
    // a click target.
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", RoundedImageView.class);
    imgProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPictureClick();
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", EditText.class);
    target.txtNicknameMessage = Utils.findRequiredViewAsType(source, R.id.txt_nickname_msg, "field 'txtNicknameMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'txtBirthday' and method 'onBirthdayClick'");
    target.txtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gender, "field 'txtGender' and method 'onGenderClick'");
    target.txtGender = Utils.castView(view, R.id.txt_gender, "field 'txtGender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    // Views bound without a listener are not kept by the binding, so unbind has nothing to clear
    // for them.
    target.etRecommender = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommender'", EditText.class);
    target.txtRecommendDate = Utils.findRequiredViewAsType(source, R.id.txt_recommend_date, "field 'txtRecommendDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onRecommendClick'");
    target.btnRecommend = Utils.castView(view, R.id.btn_recommend, "field 'btnRecommend'", Button.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendClick();
      }
    });
    target.txtJoinType = Utils.findRequiredViewAsType(source, R.id.txt_join_type, "field 'txtJoinType'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // The edit-picture button has no field, only a handler, and calls onEditPictureClick just as
    // tapping the profile image does.
    view = Utils.findRequiredView(source, R.id.btn_edit_picture, "method 'onEditPictureClick'");
    editPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onWithdrawClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
  }

  /**
   * Set once in the constructor and read only by unbind.
   */
  private View imgProfileView;

  private View birthdayView;

  private View genderView;

  private View recommendView;

  private View editPictureView;

  private View logoutView;

  private View withdrawView;

  // Detaches the click listeners this binding set.
  @Override
  public void unbind() {
    // Each entry was assigned in the constructor, which throws before returning if any lookup
    // fails, so the array holds seven views; the fragment's own fields are left as they are.
    for (View v : new View[] {imgProfileView, birthdayView, genderView, recommendView, editPictureView, logoutView, withdrawView}) {
      // Clearing the listener stops later taps from calling into the fragment.
      v.setOnClickListener(null);
    }
  }
}
