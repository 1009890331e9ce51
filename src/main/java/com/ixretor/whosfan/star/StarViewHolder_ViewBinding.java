/*
 * Fills each StarViewHolder field by id from the item view. Every lookup is optional, so a layout
 * without an id leaves that field null, which the adapter checks before use. unbind clears
 * nothing.
 */
package com.ixretor.whosfan.star;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StarViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public StarViewHolder_ViewBinding(StarViewHolder target, View source) {
    target.header = source.findViewById(R.id.txt_header);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.image, "field 'imageView'", RoundedImageView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bgSelected = source.findViewById(R.id.bg_selected);
  }

  @Override
  public void unbind() {
  }
}
