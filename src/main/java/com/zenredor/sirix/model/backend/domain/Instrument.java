/*
 * Immutable instrument: a name that is also its lookup key and its toString text, plus a display
 * precision. Because it is Serializable, it can travel in Intent or Bundle extras.
 */
package com.zenredor.sirix.model.backend.domain;

import java.io.Serializable;

public class Instrument implements Serializable {
    private final String mName;
    private final int mPrecision;

    public Instrument(String name, int precision) {
        mName = name;
        mPrecision = precision;
    }

    public String getName() {
        return mName;
    }

    /**
     * Digits after the decimal point that its rates are shown with.
     */
    public int getPrecision() {
        return mPrecision;
    }

    @Override
    public String toString() {
        return mName;
    }
}
