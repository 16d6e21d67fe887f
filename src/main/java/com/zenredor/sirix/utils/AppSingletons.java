/*
 * Process-wide holders created when the class loads: the environment service, the instruments
 * provider and one DataFormatter, plus a base currency kept as two static strings. Nothing here
 * resets them, so values set by one caller are seen by all later ones.
 */
package com.zenredor.sirix.utils;

import com.zenredor.sirix.brand.EnvironmentService;
import com.zenredor.sirix.model.backend.InstrumentsProvider;

/**
 * Hands out what sign-in fills: the environment, the instruments and the base currency.
 */
public class AppSingletons {
    private static final EnvironmentService sEnvironmentService = new EnvironmentService();
    private static final InstrumentsProvider sInstrumentsProvider = new InstrumentsProvider();
    private static final DataFormatter sDataFormatter = new DataFormatter();
    /**
     * Both stay null until setBaseCurrency, which always sets the pair together.
     */
    private static String sBaseCurrencySymbol;
    private static String sBaseCurrencyName;

    public static EnvironmentService getEnvironmentService() {
        return sEnvironmentService;
    }

    public static InstrumentsProvider getInstrumentsProvider() {
        return sInstrumentsProvider;
    }

    public static DataFormatter getDataFormatter() {
        return sDataFormatter;
    }

    public static String getBaseCurrencySymbol() {
        return sBaseCurrencySymbol;
    }

    public static String getBaseCurrencyName() {
        return sBaseCurrencyName;
    }

    public static void setBaseCurrency(String symbol, String name) {
        sBaseCurrencySymbol = symbol;
        sBaseCurrencyName = name;
    }
}
