package com.quanoro.application.activity;

/**
 * Holds only two constants, both private to this class.
 */
public final class GenerateActivityKt {
    private static final int OVER_REWARD = 1;
    private static final long COUNTER_TIME = 0L;
}
