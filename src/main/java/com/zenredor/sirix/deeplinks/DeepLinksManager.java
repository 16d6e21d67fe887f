/*
 * Turns deep-link URIs into queued operations that are run one at a time later.
 * createOperationFromUri reads the first path segment as the action and appends a matching
 * ActivityOperation to a first-in, first-out deque. runQueuedOperation removes the oldest one and
 * runs it with the Context it is given. isEmpty lets callers tell whether any remain. The
 * operations send EventBus events, open the deposit web page, or switch the app to social mode.
 */
package com.zenredor.sirix.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenredor.sirix.R;
import com.zenredor.sirix.brand.AppMode;
import com.zenredor.sirix.callbacks.EmptyResponseCallback;
import com.zenredor.sirix.deposit.IWebViewLinkHelper;
import com.zenredor.sirix.deposit.WebBrowserActivity;
import com.zenredor.sirix.deposit.WebViewLinkHelper;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.model.content.ContentFacade;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.v2.DataObjects.Social.SocialTradersDataObject;
import com.zenredor.sirix.v2.Managers.Social.SocialManager;
import com.zenredor.sirix.v2.Models.SocialModel;
import com.zenredor.sirix.v2.Shared.Shared;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import xdroid.eventbus.EventBus;

public class DeepLinksManager {
    private static final String ACTION_SOCIAL_TOP_TRADER = "socialtoptrader";
    public static final String ACTION_NEW_ORDER = "Order";
    public static final String ACTION_DEPOSIT = "Deposit";
    private static final String LOG_TAG = DeepLinksManager.class.getSimpleName();

    /**
     * Filled at the tail by add and drained from the head by pop, so operations run in the order
     * their URIs arrived.
     */
    private Deque<ActivityOperation> mOperationDeque = new ArrayDeque<>();

    public void createOperationFromUri(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        // A URI with no path queues nothing. Actions match case-sensitively: for the path
        // /Order/EURUSD the segments are [Order, EURUSD], so an OpenNewOrderOperation for "EURUSD"
        // is queued, while /order/EURUSD falls to default and queues nothing.
        if (!pathSegments.isEmpty()) {
            String action = pathSegments.get(0);
            switch (action) {
                case ACTION_NEW_ORDER:
                    // The instrument name is the second segment, so /Order alone queues nothing,
                    // and any segments after the second are ignored.
                    if (pathSegments.size() > 1) {
                        mOperationDeque.add(new OpenNewOrderOperation(pathSegments.get(1)));
                    }
                    break;
                case ACTION_DEPOSIT:
                    mOperationDeque.add(new OpenDepositsActivityOperation());
                    break;
                case ACTION_SOCIAL_TOP_TRADER:
                    mOperationDeque.add(new OpenSocialTopTrader());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs at most one operation per call, so callers loop on isEmpty to drain several; on an
     * empty deque it does nothing.
     */
    public void runQueuedOperation(Context context) {
        if (!mOperationDeque.isEmpty()) {
            ActivityOperation activityOperation = mOperationDeque.pop();
            activityOperation.runOperation(context);
        }
    }

    public boolean isEmpty() {
        return mOperationDeque.isEmpty();
    }

    private static class OpenNewOrderOperation implements ActivityOperation {
        private String instrumentName;

        OpenNewOrderOperation(String instrument) {
            instrumentName = instrument;
        }

        @Override
        public void runOperation(Context context) {
            // The instrument is looked up by name only when the operation runs, so the provider
            // must know it by then; an unknown name drops the link without any event.
            Instrument instrument = AppSingletons.getInstrumentsProvider().getInstrument(instrumentName);
            if (instrument != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("instrument", instrument);
                // Handlers of ev_order receive the instrument under the key "instrument".
                EventBus.send(context, R.id.ev_order, bundle);
            }
        }
    }

    private static class OpenDepositsActivityOperation implements ActivityOperation {

        @Override
        public void runOperation(Context context) {
            // The deposit page opens only in a real environment; in any other environment this
            // operation does nothing.
            if(AppSingletons.getEnvironmentService().getEnvironment().isReal()) {
                IWebViewLinkHelper webViewLinkHelper = new WebViewLinkHelper();

                // The URL is built from the brand's deposit link plus the current trading server,
                // session id and language; server and session come back null when there is no
                // trading session.
                String depositUrl = Shared.depositOrTradeForRealUrl(webViewLinkHelper.getBaseDepositLink(),
                        webViewLinkHelper.getServerUrl(),
                        webViewLinkHelper.getSessionId(),
                        webViewLinkHelper.getLanguage());

                Intent depositIntent = WebBrowserActivity.getStartIntent(context,
                        context.getString(R.string.deposit),
                        depositUrl);
                context.startActivity(depositIntent);
            }
        }
    }

    private static class OpenSocialTopTrader implements ActivityOperation {

        @Override
        public void runOperation(Context context) {
            ArrayList<SocialTradersDataObject.Data> interestingTraders = SocialModel.getInstance().getInterestingTraders();
            // Uses the first trader if the list is already loaded. Otherwise it asks SocialManager
            // to load the list and repeats the same check in onSuccess, so nothing is switched
            // when loading fails or returns no traders.
            if(interestingTraders != null && interestingTraders.size() > 0) {
                // The mode is stored before ev_social_mode is sent, so receivers already see
                // social mode with the first trader's nickname.
                ContentFacade.getSettingsContentFacade().setAppMode(context, AppMode.SOCIAL, interestingTraders.get(0).nickname);
                EventBus.send(context, R.id.ev_social_mode, new Bundle());
            } else {
                SocialManager.getInstance().loadInterestingTraders(100, new EmptyResponseCallback() {
                    @Override
                    public void onSuccess() {
                        ArrayList<SocialTradersDataObject.Data> loadedTraders = SocialModel.getInstance().getInterestingTraders();
                        if(loadedTraders != null && loadedTraders.size() > 0) {
                            ContentFacade.getSettingsContentFacade().setAppMode(context, AppMode.SOCIAL, loadedTraders.get(0).nickname);
                            EventBus.send(context, R.id.ev_social_mode, new Bundle());
                        }
                    }
                    @Override
                    public void onFailed(@Nullable Throwable throwable) {
                    }
                });
            }
        }
    }
}
