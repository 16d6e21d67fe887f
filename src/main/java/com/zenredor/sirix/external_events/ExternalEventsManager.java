/*
 * Keeps one pending deep-link URL in a static field and, each time executeEvent is called with a
 * Context, acts on that link's "screen" query parameter. It can open the order screen for a
 * symbol, open a deposit or trade-for-real web page, or show the full profile of the first
 * interesting social trader. Order and profile requests go out over the event bus in a Bundle,
 * while the deposit path starts a browser activity itself. A handled link is cleared, so
 * executeEvent can be called again later, for example once trader data has loaded, without
 * repeating an action.
 */
package com.zenredor.sirix.external_events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenredor.sirix.R;
import com.zenredor.sirix.deposit.IWebViewLinkHelper;
import com.zenredor.sirix.deposit.WebBrowserActivity;
import com.zenredor.sirix.deposit.WebViewLinkHelper;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.v2.DataObjects.Social.SocialTradersDataObject;
import com.zenredor.sirix.v2.Models.SocialModel;
import com.zenredor.sirix.v2.Shared.Shared;

import java.util.ArrayList;
import java.util.Locale;

import xdroid.eventbus.EventBus;

public class ExternalEventsManager {

    // Extras
    public static final String EXTRA_NICKNAME = "EXTRA_NICKNAME";

    // Actions
    private static final String ACTION_NEW_ORDER = "order";
    private static final String ACTION_DEPOSIT = "deposit";
    private static final String ACTION_SOCIAL_TOP_TRADER= "socialtoptrader";

    // Params
    private static final String PARAM_SCREEN = "screen";
    private static final String PARAM_SYMBOL = "symbol";

    private static ExternalEventsManager mInstance;
    /**
     * Pending link shared by all callers; setLinkUrl replaces any link that has not yet been
     * handled.
     */
    private static String mLinkUrl;

    private ExternalEventsManager() {

    }

    /**
     * Creates the instance on first use; synchronized so that two threads calling this first still
     * get the same object.
     */
    public static synchronized ExternalEventsManager getInstance() {
        if (mInstance == null) {
            mInstance = new ExternalEventsManager();
        }

        return mInstance;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public void executeEvent(Context context) {

        // Read once into a local so the checks and parse all use one value, even though the
        // branches below null the field.
        String linkUrl = mLinkUrl;
        if (linkUrl != null && linkUrl.length() > 0) {

            Uri uri = Uri.parse(linkUrl);
            String screenExtra = uri.getQueryParameter(PARAM_SCREEN);
            if (screenExtra != null) {
                // Lower-cased in the root locale so "Order" or "DEPOSIT" still match whatever the
                // device's language. A missing or unknown screen leaves the link pending.
                switch (screenExtra.toLowerCase(Locale.ROOT)) {
                    case ACTION_NEW_ORDER: {
                        String symbol = uri.getQueryParameter(PARAM_SYMBOL);

                        executeNewOrderEvent(context, symbol);
                        // Cleared even when no instrument matches the symbol, so an unknown symbol
                        // is dropped rather than retried.
                        mLinkUrl = null;
                        break;
                    }

                    case ACTION_DEPOSIT:
                        executeDepositEvent(context);
                        mLinkUrl = null;
                        break;

                    case ACTION_SOCIAL_TOP_TRADER: {
                        ArrayList<SocialTradersDataObject.Data> interestingTraders = SocialModel.getInstance().getInterestingTraders();
                        // The link stays pending until traders are loaded
                        if (interestingTraders != null && interestingTraders.size() > 0) {
                            // Only the first trader in the list is shown; the others are ignored.
                            executeSocialTopTraderEvent(context, interestingTraders.get(0).nickname);
                            mLinkUrl = null;
                        }
                        break;
                    }
                }
            }
        }
    }

    private void executeNewOrderEvent(Context context, String symbol) {
        // When the lookup finds nothing, no event is sent and nothing is shown.
        Instrument instrument = AppSingletons.getInstrumentsProvider().getInstrument(symbol);
        if (instrument != null) {
            Bundle eventData = new Bundle();
            eventData.putSerializable("instrument", instrument);


            EventBus.send(context, R.id.ev_order, eventData);
        }
    }

    private void executeDepositEvent(Context context) {
        IWebViewLinkHelper helper = new WebViewLinkHelper();
        String depositUrl;
        Intent intent;
        // A real-money environment gets the deposit page, and any other environment gets the
        // trade-for-real page. Both URLs are built the same way from the server URL, session id
        // and language.
        if (AppSingletons.getEnvironmentService().getEnvironment().isReal()) {
            depositUrl = Shared.depositOrTradeForRealUrl(helper.getBaseDepositLink(),
                                                         helper.getServerUrl(),
                                                         helper.getSessionId(),
                                                         helper.getLanguage());
            intent = WebBrowserActivity.getStartIntent(context, context.getString(R.string.deposit),
                                                       depositUrl);
        } else {
            depositUrl = Shared.depositOrTradeForRealUrl(helper.getBaseTradeForRealLink(),
                                                         helper.getServerUrl(),
                                                         helper.getSessionId(),
                                                         helper.getLanguage());
            intent = WebBrowserActivity.getStartIntent(context, context.getString(R.string.trade_for_real),
                                                       depositUrl);
        }


        context.startActivity(intent);
    }

    private void executeSocialTopTraderEvent(Context context, String topTraderName) {

        Bundle eventData = new Bundle();
        // The key is public so the profile screen that receives ev_full_profile can read the
        // nickname back out.
        eventData.putString(EXTRA_NICKNAME, topTraderName);
        EventBus.send(context, R.id.ev_full_profile, eventData);
    }

}
