/*
 * Static helpers for the current trading session, the device language, money text, and the buy or
 * sell styling of a TextView.
 */
package com.zenredor.sirix.utils;

import android.widget.TextView;

import com.zenredor.sirix.R;
import com.zenredor.sirix.model.backend.data.TradingSession;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class AppUtils {
    private static TradingSession sTradingSession;

    /**
     * Returns null until sign-in sets a session.
     */
    public static TradingSession getTradingSession() {
        return sTradingSession;
    }

    public static void setTradingSession(TradingSession tradingSession) {
        sTradingSession = tradingSession;
    }

    public static String getCurrentStringLanguage() {
        // Lower-case language code of the default locale, such as "en", with no country part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Puts the currency symbol before the number, or the currency name after it when there is no
     * symbol.
     */
    public static String formatMoney(NumberFormat formatter, BigDecimal value, String currencySymbol,
                                     String currencyName) {
        String number = formatter.format(value);
        // With the "#,##0.00" formatter and 1234.5, symbol "$" gives "$1,234.50". An empty or null
        // symbol with name "EUR" gives "1,234.50 EUR", and with both null only "1,234.50" is left.
        if (currencySymbol != null && currencySymbol.length() > 0) {
            return currencySymbol + number;
        }
        return currencyName != null ? number + " " + currencyName : number;
    }

    public static void applyActionType(TextView actionView, boolean isBuy) {
        // Buy shows the buy text in the dark up-chart colour, and sell shows the sell text in the
        // dark down-chart colour.
        actionView.setText(isBuy ? R.string.buy : R.string.sell);
        actionView.setTextColor(MainUtils.getColor(actionView.getContext(),
                isBuy ? R.color.chart_up_dark : R.color.chart_down_dark));
    }
}
