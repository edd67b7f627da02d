package com.quanoro.application;

import support.Marker;

/**
 * Wraps a single int in an object, fixed once at construction.
 */
public final class IntHolder implements Marker {

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
