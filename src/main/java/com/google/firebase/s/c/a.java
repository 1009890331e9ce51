package com.google.firebase.s.c;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.i_2;

@KeepForSdk
public class a extends i_2 {
  @KeepForSdk
  public a(@NonNull String message) {
    super(message);
  }
}
