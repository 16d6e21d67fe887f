/*
 * Immutable record of one trading position: instrument name, side, amount, open and close rates,
 * and profit. All are set once in the constructor, with no checks or defaults. The buy flag has
 * the form AppUtils.applyActionType takes. The BigDecimal values suit DataFormatter's amount, rate
 * and profit formatters, and the instrument name is the key the rate formatter looks up.
 */
package com.zenredor.sirix.model.backend.data;

import java.math.BigDecimal;

public class Position {
    private final String mInstrumentName;
    private final boolean mBuy;
    private final BigDecimal mAmount;
    private final BigDecimal mOpenRate;
    private final BigDecimal mCloseRate;
    private final BigDecimal mProfit;

    public Position(String instrumentName, boolean buy, BigDecimal amount, BigDecimal openRate,
                    BigDecimal closeRate, BigDecimal profit) {
        mInstrumentName = instrumentName;
        mBuy = buy;
        mAmount = amount;
        mOpenRate = openRate;
        mCloseRate = closeRate;
        mProfit = profit;
    }

    public String getInstrumentName() {
        return mInstrumentName;
    }

    public boolean isBuy() {
        return mBuy;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    public BigDecimal getOpenRate() {
        return mOpenRate;
    }

    public BigDecimal getCloseRate() {
        return mCloseRate;
    }

    public BigDecimal getProfit() {
        return mProfit;
    }
}
