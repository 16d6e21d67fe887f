/*
 * Name-keyed lookup table of instruments, replaced wholesale by each setInstruments call and read
 * by name, for example by DataFormatter's rate formatter.
 */
package com.zenredor.sirix.model.backend;

import com.zenredor.sirix.model.backend.domain.Instrument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the instruments that sign-in loads, by name.
 */
public class InstrumentsProvider {
    private final Map<String, Instrument> mInstruments = new HashMap<>();

    public void setInstruments(List<Instrument> instruments) {
        // Cleared first, so instruments left out of the new list disappear; with duplicate names
        // the later entry wins, and an empty list leaves nothing to find.
        mInstruments.clear();
        for (Instrument instrument : instruments) {
            mInstruments.put(instrument.getName(), instrument);
        }
    }

    /**
     * Returns null for a name it does not know.
     */
    public Instrument getInstrument(String name) {
        return mInstruments.get(name);
    }
}
