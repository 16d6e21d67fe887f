/*
 * A mutable holder with no checks: whatever setEnvironment receives, including null, is what
 * getEnvironment returns next.
 */
package com.zenredor.sirix.brand;

/**
 * Holds the current trading environment, which sign-in sets: the brand's demo environment until then.
 */
public class EnvironmentService {
    private TradingEnvironment mEnvironment = Brand.DEMO_ENVIRONMENT;

    public TradingEnvironment getEnvironment() {
        return mEnvironment;
    }

    public void setEnvironment(TradingEnvironment environment) {
        mEnvironment = environment;
    }
}
