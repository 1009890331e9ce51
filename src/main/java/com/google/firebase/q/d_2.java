/*
 * Decides which heartbeat kinds are due for a tag by asking the provided storage object two
 * questions with one shared timestamp. It also builds its own registration as the f_2 component.
 * The production constructor wraps the storage provider in w and builds a small background pool.
 * The second constructor takes these parts directly.
 */
package com.google.firebase.q;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
  private static final ThreadFactory b_3 = c.a();
  private com.google.firebase.r.b<g_2> a_4;

  d_2(Context context, Set<e_2> components) {
    // Core size 0 with one maximum thread and an unbounded queue: tasks wait in the queue, one
    // thread runs them, and that thread exits after 30 idle seconds.
    this(
        new w(com.google.firebase.q.a.a(context)),
        components,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize=*/ 1,
            /* keepAliveTime= */ 30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            b_3));
  }

  @VisibleForTesting
  d_2(
      com.google.firebase.r.b<g_2> storageProvider,
      Set<e_2> components,
      Executor backgroundExecutor) {
    this.a_4 = storageProvider;
  }

  @NonNull
  public static com.google.firebase.components.d_2<f_2> b() {
    com.google.firebase.components.d_2.b builder =
        com.google.firebase.components.d_2.a(f_2.class);
    builder.b(q.i(Context.class));
    builder.b(q.j(e_2.class));
    builder.f(b.b());
    return builder.d();
  }

  /** Tells which heartbeats are due now for the given tag. */
  @Override
  @NonNull
  public f_2.a a(@NonNull String heartBeatTag) {
    // One timestamp serves both checks, so the SDK and global answers refer to the same instant.
    long now = System.currentTimeMillis();
    final boolean isForThisSdk = this.a_4.get().d(heartBeatTag, now);
    final boolean isForGlobal = a_4.get().c(now);

    // Both due gives COMBINED. For example, SDK due and global not due gives SDK. Neither due
    // gives NONE.
    if (isForThisSdk && isForGlobal) {
      return f_2.a.COMBINED;
    } else if (isForGlobal) {
      return f_2.a.GLOBAL;
    } else if (isForThisSdk) {
      return f_2.a.SDK;
    }
    return f_2.a.NONE;
  }
}
