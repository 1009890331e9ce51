/*
 * Two ways to register an f_2 entry. Method a uses a fixed version string as a ready value, while
 * b computes the version later from the Context through an extractor and g_2.
 */
package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.q;

/** Registrar for library version. */
public class h_2 {

  /**
   * Interface for extracting library version.
   */
  public interface a<T> {

    /**
     * Calculates library version.
     */
    String extract(T t);
  }

  /**
   * The value is registered already built, so no dependencies are declared.
   */
  public static com.google.firebase.components.d_2<?> a(
      String libraryName, String libraryVersion) {
    return com.google.firebase.components.d_2.g(f_2.a(libraryName, libraryVersion),
        f_2.class);
  }

  public static com.google.firebase.components.d_2<?> b(
      String libraryName, a<Context> extractor) {
    // Context is declared as required because g_2 reads it from the container when the entry is
    // built.
    com.google.firebase.components.d_2.b builder =
        com.google.firebase.components.d_2.h(f_2.class);
    builder.b(q.i(Context.class));
    builder.f(g_2.b(libraryName, extractor));
    return builder.d();
  }
}
