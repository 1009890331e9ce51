/*
 * View holder for the add-star row, which StarAdapter binds with no star data.
 */
package com.ixretor.whosfan.star;

import android.view.View;

public class AddStarViewHolder extends StarViewHolder {
  public AddStarViewHolder(View itemView) {
    super(itemView);
  }
}
