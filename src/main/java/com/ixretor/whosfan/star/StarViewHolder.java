/*
 * Holds the optional views of one star card; the fields are nullable because the regular,
 * recommended and add-star layouts each carry only some of them.
 */
package com.ixretor.whosfan.star;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class StarViewHolder extends ListItemViewHolder {
  @BindView(R.id.image)
  @Nullable
  public RoundedImageView imageView;

  @BindView(R.id.checkbox)
  @Nullable
  public CheckBox checkBox;

  @BindView(R.id.title)
  @Nullable
  public TextView title;

  @BindView(R.id.txt_header)
  @Nullable
  public View header;

  @BindView(R.id.bg_selected)
  @Nullable
  public View bgSelected;

  /**
   * Constructor.
   *
   * @param itemView item view
   */
  public StarViewHolder(View itemView) {
    super(itemView);

    // ButterKnife.bind fills the @BindView fields from itemView; any that are absent from this
    // layout stay null.
    ButterKnife.bind(this, itemView);

    if (checkBox != null) {
      // The checkbox only displays the state set in StarAdapter; disabling it keeps taps going to
      // the item click instead of toggling the box.
      checkBox.setEnabled(false);
      checkBox.setClickable(false);
    }
  }
}
