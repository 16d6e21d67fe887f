package com.zenredor.sirix;

import com.zenredor.sirix.brand.Brand;
import com.zenredor.sirix.external_events.ExternalEventsManager;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.utils.AppUtils;
import com.zenredor.sirix.v2.Managers.AppsFlyerManager;
import com.zenredor.sirix.v2.Models.SocialModel;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xdroid.eventbus.EventBus;

/**
 * Clears the app's static holders, which outlive a test, and reads the events sent.
 */
public class TestState {
    public static void reset() {
        AppSingletons.getEnvironmentService().setEnvironment(Brand.DEMO_ENVIRONMENT);
        AppSingletons.getInstrumentsProvider().setInstruments(Collections.<Instrument>emptyList());
        AppSingletons.setBaseCurrency(null, null);
        AppUtils.setTradingSession(null);
        AppsFlyerManager.getInstance().onConversionDataLoaded(Collections.<String, String>emptyMap());
        SocialModel.getInstance().setInterestingTraders(null);
        ExternalEventsManager.getInstance().setLinkUrl(null);
    }

    /**
     * Each event sent, as its id's entry name and its extras.
     */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventBus.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
