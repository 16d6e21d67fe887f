/*
 * Supplies the server, session, language and base links used to build web pages.
 */
package com.zenredor.sirix.deposit;

public interface IWebViewLinkHelper {
    String getServerUrl();
    String getSessionId();
    String getLanguage();
    String getBaseDepositLink();
    String getBaseTradeForRealLink();
}
