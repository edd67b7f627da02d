/*
 * Boxes one int, fixed at construction, as a serializable object.
 */
package com.quanoro.application;

import java.io.Serializable;

public final class IntHolder implements Serializable {

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
