/*
 * Singleton thread factory that gives every thread it creates the same name,
 * heartbeat-information-executor.
 */
package com.google.firebase.q;

import java.util.concurrent.ThreadFactory;

final class c implements ThreadFactory {

  private static final c a = new c();

  private c() {}

  public static ThreadFactory a() {
    return a;
  }

  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, "heartbeat-information-executor");
  }
}
