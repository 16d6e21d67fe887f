/*
 * Gathers link parts from the current trading session, the app language and brand constants, for
 * callers that build web page URLs.
 */
package com.zenredor.sirix.deposit;

import com.zenredor.sirix.brand.Brand;
import com.zenredor.sirix.brand.TradingEnvironment;
import com.zenredor.sirix.model.backend.data.TradingSession;
import com.zenredor.sirix.utils.AppUtils;

public class WebViewLinkHelper implements IWebViewLinkHelper {
    @Override
    public String getServerUrl() {
        // Returns null when there is no trading session or the session has no environment;
        // otherwise it returns the environment's TRADING URL.
        TradingSession tradingSession = AppUtils.getTradingSession();
        TradingEnvironment environment = null;
        if(tradingSession != null) {
            environment = tradingSession.getEnvironment();
        }
        return null != environment ? environment.getUrl(TradingEnvironment.Type.TRADING) : null;
    }

    @Override
    public String getSessionId() {
        TradingSession tradingSession = AppUtils.getTradingSession();
        return null != tradingSession ? tradingSession.getSessionId() : null;
    }

    @Override
    public String getLanguage() {
        return AppUtils.getCurrentStringLanguage();
    }

    @Override
    public String getBaseDepositLink() {
        return Brand.DEPOSIT_LINK;
    }

    @Override
    public String getBaseTradeForRealLink() {
        return Brand.TRADE_REAL_LINK;
    }
}
