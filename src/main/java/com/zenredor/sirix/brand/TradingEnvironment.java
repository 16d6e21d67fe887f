/*
 * Immutable value pairing a real-or-demo flag with a trading URL and a social URL, picked by Type.
 */
package com.zenredor.sirix.brand;

/**
 * A trading environment, real or demo, with the server URLs it is reached at.
 */
public class TradingEnvironment {
    public enum Type {
        TRADING,
        SOCIAL
    }

    private final boolean mReal;
    private final String mTradingUrl;
    private final String mSocialUrl;

    public TradingEnvironment(boolean real, String tradingUrl, String socialUrl) {
        mReal = real;
        mTradingUrl = tradingUrl;
        mSocialUrl = socialUrl;
    }

    public boolean isReal() {
        return mReal;
    }

    /**
     * Any type other than SOCIAL gives the trading URL, and so does a null type, because it fails
     * the equality test.
     */
    public String getUrl(Type type) {
        return type == Type.SOCIAL ? mSocialUrl : mTradingUrl;
    }
}
