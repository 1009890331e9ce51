/*
 * Component factory that builds an f_2 when the container creates it. The stored extractor is
 * applied to the container's Context, and the result is paired with the fixed library name. h_2.b
 * installs this factory.
 */
package com.google.firebase.t;

import android.content.Context;

final class g_2 implements com.google.firebase.components.h_2 {
  private final String a;
  private final h_2.a b;

  private g_2(
      String libraryName, h_2.a extractor) {
    this.a = libraryName;
    this.b = extractor;
  }

  public static com.google.firebase.components.h_2 b(
      String libraryName, h_2.a extractor) {
    return new g_2(libraryName, extractor);
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return f_2.a(
        a, this.b.extract(container.a(Context.class)));
  }
}
