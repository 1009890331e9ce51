/*
 * Holds final, non-null handles to the views of the authentication form layout, so callers reach
 * its button, album image, text fields and the birth and gender panels without looking them up by
 * id. The constructor takes the views in a fixed parameter order and stores each one once; a
 * subclass resolves them from its inflated hierarchy and passes them up.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AuthFormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuthComplete;

  /**
   * Outer container of the form; the implementation fills it from slot 0 of its bindings array,
   * which is the inflated root itself.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final LinearLayout pnlBirth;

  @NonNull
  public final View pnlBirthLine;

  @NonNull
  public final LinearLayout pnlGender;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtEntertainer;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtTitle;

  protected AuthFormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuthComplete, LinearLayout root, ImageView imgAlbum, LinearLayout pnlBirth,
      View pnlBirthLine, LinearLayout pnlGender, TextView txtArtist, TextView txtBirthday,
      TextView txtEntertainer, TextView txtGender, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuthComplete = btnAuthComplete;
    this.root = root;
    this.imgAlbum = imgAlbum;
    this.pnlBirth = pnlBirth;
    this.pnlBirthLine = pnlBirthLine;
    this.pnlGender = pnlGender;
    this.txtArtist = txtArtist;
    this.txtBirthday = txtBirthday;
    this.txtEntertainer = txtEntertainer;
    this.txtGender = txtGender;
    this.txtTitle = txtTitle;
  }
}
