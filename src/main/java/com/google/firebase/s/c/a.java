/*
 * Checked exception built from a message alone, which is passed unchanged to FirebaseException.
 */
package com.google.firebase.s.c;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.FirebaseException;

@KeepForSdk
public class a extends FirebaseException {
  @KeepForSdk
  public a(@NonNull String message) {
    super(message);
  }
}
