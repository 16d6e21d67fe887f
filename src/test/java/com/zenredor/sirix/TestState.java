/*
 * Gives every Robolectric test the same starting point and some shared helpers. It puts the app's
 * static holders back to a known state, reads back the events EventBus logged, pumps the main
 * looper while other threads finish, and builds trader lists with nicknames only. Tests call reset
 * first, usually in a Before method, because the singletons keep whatever an earlier test set.
 * Later calls then build on that known state.
 */
package com.zenredor.sirix;

import com.zenredor.sirix.brand.Brand;
import com.zenredor.sirix.external_events.ExternalEventsManager;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.utils.AppUtils;
import com.zenredor.sirix.v2.DataObjects.Social.SocialTradersDataObject;
import com.zenredor.sirix.v2.Managers.AppsFlyerManager;
import com.zenredor.sirix.v2.Models.SocialModel;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import xdroid.eventbus.EventBus;

/**
 * Clears the app's static holders, which outlive a test, reads the events sent and makes traders.
 */
public class TestState {
    /**
     * Starts from a demo environment with no instruments, no base currency, no trading session,
     * empty attribution data, no cached traders and no pending link. Tests add only what they need
     * on top of this.
     */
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
        // The events come back in the order they were sent. Each entry is exactly what EventBus
        // logged: the resource entry name of the event id, a space, then the Bundle's text, as in
        // "ev_order Bundle[{instrument=EURUSD}]".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventBus.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Idles the main looper until done, for at most five seconds, while background work posts to it.
     */
    public static void idleMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds in all. The loop stops as soon as done
        // is true, and on timeout it returns quietly, so the caller's assertions report the
        // failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Sleeping first gives the other thread time to post its result. The idle call then
            // runs whatever it posted on the main thread.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Only nickname is set on each trader, and every other field keeps its default.
     */
    public static ArrayList<SocialTradersDataObject.Data> traders(String... nicknames) {
        ArrayList<SocialTradersDataObject.Data> traders = new ArrayList<>();
        for (String nickname : nicknames) {
            SocialTradersDataObject.Data trader = new SocialTradersDataObject.Data();
            trader.nickname = nickname;
            traders.add(trader);
        }
        return traders;
    }
}
