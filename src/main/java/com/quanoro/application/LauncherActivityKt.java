/*
 * Holds a top-level counter duration of 5000 milliseconds, that is five seconds.
 */
package com.quanoro.application;

public final class LauncherActivityKt {
    public final static long COUNTER_TIME_MILLISECONDS = 5000L;
}
