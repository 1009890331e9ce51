/*
 * Each get call returns g_2.a applied to the Context captured when this provider was created.
 */
package com.google.firebase.q;

import android.content.Context;

final class a implements com.google.firebase.r.b<g_2> {

  private final Context a;

  private a(Context appContext) {
    this.a = appContext;
  }

  public static com.google.firebase.r.b<g_2> a(final Context context) {
    return new a(context);
  }

  @Override
  public g_2 get() {
    return g_2.a(a);
  }
}
