/*
 * Constants only: two page URL templates, and the non-real demo environment that
 * EnvironmentService starts from, with its trading and social server URLs.
 */
package com.zenredor.sirix.brand;

public class Brand {
    /**
     * URL templates: {0} language, {1} server URL, {2} session id, {4} click id, {5} CID.
     */
    public static final String DEPOSIT_LINK = "{1}/deposit?lang={0}&sessionId={2}&clickId={4}&cid={5}";
    public static final String TRADE_REAL_LINK = "{1}/trade-for-real?lang={0}&sessionId={2}&clickId={4}&cid={5}";

    /**
     * The environment in use until sign-in sets another.
     */
    public static final TradingEnvironment DEMO_ENVIRONMENT = new TradingEnvironment(false,
            "https://demo.trade.example.com", "https://social.example.com");
}
