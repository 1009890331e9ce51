/*
 * Stateless singleton factory that builds a d_2 from the container's Context and its set of e_2
 * entries.
 */
package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.h_2;

final class b implements h_2 {

  private static final b a = new b();

  private b() {}

  public static h_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return new d_2(container.a(Context.class), container.c(e_2.class));
  }
}
