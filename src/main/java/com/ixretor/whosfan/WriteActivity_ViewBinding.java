/*
 * Binds WriteActivity's views by id into its fields. Four of them, the hashtag, gallery and camera
 * buttons and the crawling layout, are wired to WriteActivity.onClick through debouncing
 * listeners. Those four views are also kept in this object's fields, so unbind can remove their
 * listeners after it has nulled the target's fields. A missing id fails the lookup, and castView
 * or findRequiredViewAsType fail on a view of another type. unbind may run only once.
 */
package com.ixretor.whosfan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WriteActivity_ViewBinding implements Unbinder {
  private WriteActivity target;

  /**
   * Held separately because unbind clears the target's own fields before it removes listeners.
   * These references are what reach the views at that point.
   */
  private View btnHashtagView;

  private View btnGalleryView;

  private View btnCameraView;

  private View layoutCrawlingView;

  @UiThread
  public WriteActivity_ViewBinding(WriteActivity target, View source) {
    this.target = target;

    target.scrImage = Utils.findRequiredView(source, R.id.scr_image, "field 'scrImage'");
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    target.etContents = Utils.findRequiredViewAsType(source, R.id.et_contents, "field 'etContents'", EditText.class);
    target.bottomView = Utils.findRequiredView(source, R.id.layout_bottom, "field 'bottomView'");
    // This one local is reused for each clickable view. Each value is saved to its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_hashtag, "field 'btnHashtag' and method 'onClick'");
    // btnHashtag must be an ImageButton. btnGallery and btnCamera are stored as plain Views with
    // no cast.
    target.btnHashtag = Utils.castView(view, R.id.btn_hashtag, "field 'btnHashtag'", ImageButton.class);
    btnHashtagView = view;
    // A DebouncingOnClickListener collapses rapid repeated clicks into one. All four listeners
    // call the same target.onClick, which has to tell the views apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'btnGallery' and method 'onClick'");
    target.btnGallery = view;
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = view;
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtDebug = Utils.findRequiredViewAsType(source, R.id.txt_debug, "field 'txtDebug'", TextView.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    view = Utils.findRequiredView(source, R.id.layout_crawling, "field 'layoutCrawling' and method 'onClick'");
    target.layoutCrawling = view;
    layoutCrawlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.layoutImgCrwaling = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImgCrwaling'", RelativeLayout.class);
    target.imgNoimg = Utils.findRequiredViewAsType(source, R.id.img_noimg, "field 'imgNoimg'", ImageView.class);
    target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txt_url, "field 'txtUrl'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WriteActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrImage = null;
    target.layoutImage = null;
    target.etContents = null;
    target.bottomView = null;
    target.btnHashtag = null;
    target.btnGallery = null;
    target.btnCamera = null;
    target.txtDebug = null;
    target.layoutContent = null;
    target.layoutCrawling = null;
    target.txtTitle = null;
    target.imgThumbnail = null;
    target.layoutImgCrwaling = null;
    target.imgNoimg = null;
    target.txtUrl = null;

    // The listeners are removed after the fields are cleared, using the saved references. The
    // views therefore no longer hold listeners that point back to the activity.
    btnHashtagView.setOnClickListener(null);
    btnHashtagView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    layoutCrawlingView.setOnClickListener(null);
    layoutCrawlingView = null;
  }
}
