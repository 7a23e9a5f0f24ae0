/*
 * Builds a countdown Observable on a small scheduler of its own that runs every action through a
 * Handler on the main looper. The interval ticks are turned into seconds remaining, so subscribers
 * can update views directly. Unsubscribing stops the worker and drops its pending posts.
 */
package com.beldalin.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Second-by-second countdown delivered on the main thread.
 */
public class CountDown {

    private static final Scheduler MAIN = new MainScheduler();

    public static CountDown newInstance() {
        return new CountDown();
    }

    /**
     * Emits the seconds remaining, from seconds right away down to 0 one second apart, then
     * completes.
     */
    public Observable<Integer> countdown(final int seconds) {
        // With seconds 3, ticks 0..3 map to 3, 2, 1, 0; take(seconds + 1) stops after those four
        // values, and seconds 0 emits a single 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS, MAIN)
                .take(seconds + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return seconds - tick.intValue();
                    }
                });
    }

    /** Runs actions through a Handler on the main looper. */
    private static class MainScheduler extends Scheduler {

        @Override
        public Worker createWorker() {
            return new MainWorker();
        }
    }

    private static class MainWorker extends Scheduler.Worker {

        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Volatile because unsubscribe may be called off the main thread, while posted runnables
         * read the flag on it.
         */
        private volatile boolean unsubscribed;

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            // After unsubscribe, new actions are refused and get back an already unsubscribed
            // Subscription.
            if (unsubscribed) return Subscriptions.unsubscribed();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time, because a runnable can already be running when
                    // unsubscribe is called.
                    if (!unsubscribed) action.call();
                }
            };
            // Posting with this worker as the token lets unsubscribe drop all of its runnables in
            // one call.
            handler.postAtTime(runnable, this, SystemClock.uptimeMillis() + unit.toMillis(delayTime));
            return Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    // Cancels only this one action, leaving the worker's other posts in place.
                    handler.removeCallbacks(runnable);
                }
            });
        }

        @Override
        public long now() {
            // The same clock that postAtTime uses, so times computed from now() line up with the
            // posted delays.
            return SystemClock.uptimeMillis();
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
