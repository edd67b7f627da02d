package com.quanoro.application.activity;

/**
 * Holds only two constants. COUNTER_TIME, in seconds, is the timer GenerateActivity runs before
 * it offers the rewarded ad.
 */
public final class GenerateActivityKt {
    private static final int OVER_REWARD = 1;
    public static final long COUNTER_TIME = 0L;
}
