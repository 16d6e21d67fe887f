/*
 * Immutable pairing of an environment with a session id; AppUtils holds the current one, and the
 * launch harness builds one from -Dsession.
 */
package com.zenredor.sirix.model.backend.data;

import com.zenredor.sirix.brand.TradingEnvironment;

public class TradingSession {
    private final TradingEnvironment mEnvironment;
    private final String mSessionId;

    public TradingSession(TradingEnvironment environment, String sessionId) {
        mEnvironment = environment;
        mSessionId = sessionId;
    }

    public TradingEnvironment getEnvironment() {
        return mEnvironment;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
