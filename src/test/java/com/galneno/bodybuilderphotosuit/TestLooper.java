/*
 * Up to 250 rounds: each runs the main-looper tasks due within 50 ms of simulated time, then
 * sleeps 20 ms so background threads can progress; returns done's final value, which is false
 * after a timeout.
 */
package com.galneno.bodybuilderphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper, as the app's background threads post to it, until done is true. */
public class TestLooper {

    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }
}
