/*
 * Shared formatters for profit, amount and rate values, handed out by getters; AppSingletons keeps
 * the one instance. The rate formatter depends on the instrument precisions loaded into
 * InstrumentsProvider at the time of each call.
 */
package com.zenredor.sirix.utils;

import com.zenredor.sirix.model.backend.domain.Instrument;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DataFormatter {
    public interface InstrumentValueFormatter {
        String format(String instrumentName, BigDecimal value);
    }

    /**
     * Always two decimals with thousands grouping, in the default locale's symbols: 1234.5 becomes
     * "1,234.50" in an English locale.
     */
    private final NumberFormat mProfitFormatter = new DecimalFormat("#,##0.00");

    private final InstrumentValueFormatter mAmountFormatter = new InstrumentValueFormatter() {
        @Override
        public String format(String instrumentName, BigDecimal value) {
            // Ignores the instrument. Trailing zeros go, and toPlainString avoids exponent form,
            // so 1000.00 gives "1000" and 0.50 gives "0.5".
            return value.stripTrailingZeros().toPlainString();
        }
    };

    /**
     * Rates take the instrument's precision; those of an unknown instrument are shown as they are.
     */
    private final InstrumentValueFormatter mRatesFormatter = new InstrumentValueFormatter() {
        @Override
        public String format(String instrumentName, BigDecimal value) {
            // Looked up on every call, so a later setInstruments applies at once. With precision
            // 5, 1.123456 rounds to "1.12346" and 1.1 is padded to "1.10000".
            Instrument instrument = AppSingletons.getInstrumentsProvider().getInstrument(instrumentName);
            return instrument != null
                    ? value.setScale(instrument.getPrecision(), RoundingMode.HALF_UP).toPlainString()
                    : value.toPlainString();
        }
    };

    public NumberFormat getProfitFormatter() {
        return mProfitFormatter;
    }

    public InstrumentValueFormatter getAmountFormatter() {
        return mAmountFormatter;
    }

    public InstrumentValueFormatter getRatesFormatter() {
        return mRatesFormatter;
    }
}
