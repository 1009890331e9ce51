/*
 * Bridges a java.util.Timer thread to a Handler: the timer task only sends message 0, and the
 * handler turns each message into one onTick call. The listener is held weakly, so ticks stop
 * reaching it once it has been garbage-collected. stop() cancels the timer thread and drops queued
 * ticks.
 */
package com.ixretor.whosfan.detail.player;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls onTick on the handler's looper thread every intervalMs, with the first tick right after
 * start().
 */
public class PeriodicTimer {

    public interface TickListener {
        public void onTick();
    }

    private Timer timer;
    private Handler handler;
    private int intervalMs;

    class TickTask extends TimerTask {
        public void run() {
            if(handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    static class TickHandler extends Handler {
        /**
         * The weak reference lets the listener be garbage-collected while the timer still runs.
         * Ticks that arrive after that are dropped.
         */
        WeakReference<TickListener> listenerRef;

        TickHandler(TickListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        public void handleMessage(Message msg) {
            TickListener listener = listenerRef.get();
            switch(msg.what) {
                case 0:
                    if(listener != null) {
                        listener.onTick();
                    }
                    break;
            }
        }
    }

    public PeriodicTimer(TickListener listener) {
        this(listener, 1_000);
    }

    public PeriodicTimer(TickListener listener, int intervalMs) {
        // Created on the caller's looper. The Timer thread only posts message 0, so onTick runs
        // on that looper.
        handler = new TickHandler(listener);
        this.intervalMs = intervalMs;
    }

    public void start() {
        // Restarting cancels the previous timer first, so two schedules never tick side by side.
        if(timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TickTask(), 0, intervalMs);
    }

    public void stop() {
        if(timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // Removes ticks that are already queued but not yet handled.
        handler.removeMessages(0);
    }
}
