/*
 * Builds a space-separated name/version string from a set of f_2 entries once, at construction.
 * Each call to a() reads the entries held by d_2 again and appends them. The class also builds its
 * own registration as the i_2 component, which depends on the f_2 set.
 */
package com.google.firebase.t;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

public class c implements i_2 {
  private final String a;
  private final d_2 b_3;

  c(Set<f_2> set, d_2 globalLibraryInfo) {
    this.a = d(set);
    this.b_3 = globalLibraryInfo;
  }

  public static com.google.firebase.components.d_2<i_2> b() {
    com.google.firebase.components.d_2.b builder =
        com.google.firebase.components.d_2.a(i_2.class);
    builder.b(q.j(f_2.class));
    builder.f(b.b());
    return builder.d();
  }

  /**
   * Writes each entry as b() then a slash then c(), with single spaces between entries and none at
   * the end. For example, entries x 1 and y 2 give x/1 y/2, and an empty set gives an empty
   * string.
   */
  private static String d(Set<f_2> libraries) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<f_2> it = libraries.iterator(); it.hasNext(); ) {
      f_2 library = it.next();
      builder.append(library.b()).append('/').append(library.c());
      if (it.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String a() {
    // The separating space and the second part are added only when the d_2 set is non-empty.
    if (this.b_3.b().isEmpty()) {
      return this.a;
    }
    return this.a
        + ' '
        + d(this.b_3.b());
  }
}
