/*
 * Stateless singleton factory that builds c from the container's set of f_2 entries and the value
 * of d_2.a().
 */
package com.google.firebase.t;

final class b implements com.google.firebase.components.h_2 {

  private static final b a = new b();

  private b() {}

  public static com.google.firebase.components.h_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return new c(container.c(f_2.class), d_2.a());
  }
}
