package com.zenredor.sirix.deeplinks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zenredor.sirix.TestState;
import com.zenredor.sirix.brand.TradingEnvironment;
import com.zenredor.sirix.model.backend.data.TradingSession;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.utils.AppUtils;
import com.zenredor.sirix.v2.Models.SocialModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import socialserver.SocialServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinksManagerTest {
    private Activity mActivity;
    private DeepLinksManager mManager;

    @Before
    public void setUp() {
        TestState.reset();
        AppSingletons.getInstrumentsProvider().setInstruments(Arrays.asList(new Instrument("EURUSD", 5), new Instrument("GBPUSD", 5)));
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mManager = new DeepLinksManager();
    }

    /**
     * Queues every link first and then drains the queue. Each runQueuedOperation call runs a
     * single operation, so the loop keeps calling until isEmpty.
     */
    private void runAll(String... links) {
        for (String link : links) {
            mManager.createOperationFromUri(Uri.parse(link));
        }
        while (!mManager.isEmpty()) {
            mManager.runQueuedOperation(mActivity);
        }
    }

    @Test
    public void queuedOrdersRunOldestFirstOneACallAndDropUnknownSymbols() {
        // These five links need exactly three calls to drain. The first call sends nothing, the
        // second sends EURUSD and the third sends GBPUSD. So the unknown XAUUSD, the link with no
        // symbol and the lower-case "order" link together leave only one operation, and it sends
        // no event.
        for (String link : new String[]{"trade://open/Order/XAUUSD", "trade://open/Order", "trade://open/order/EURUSD",
                "trade://open/Order/EURUSD", "trade://open/Order/GBPUSD"}) {
            mManager.createOperationFromUri(Uri.parse(link));
        }
        mManager.runQueuedOperation(mActivity);
        assertEquals(Collections.emptyList(), TestState.events());
        mManager.runQueuedOperation(mActivity);
        assertEquals(Arrays.asList("ev_order Bundle[{instrument=EURUSD}]"), TestState.events());
        mManager.runQueuedOperation(mActivity);
        assertEquals(Arrays.asList("ev_order Bundle[{instrument=EURUSD}]", "ev_order Bundle[{instrument=GBPUSD}]"), TestState.events());
        assertTrue(mManager.isEmpty());
    }

    @Test
    public void socialTopTraderUsesCachedTraders() {
        // With traders already cached, the first nickname, alice, becomes the app mode nickname.
        // One ev_social_mode event with an empty bundle is expected.
        SocialModel.getInstance().setInterestingTraders(TestState.traders("alice", "bob"));
        runAll("trade://open/socialtoptrader");
        assertAppMode("SOCIAL", "alice");
        assertEquals(Arrays.asList("ev_social_mode Bundle[{}]"), TestState.events());
    }

    @Test
    public void socialTopTraderLoadsTradersWhenNoneCached() throws Exception {
        // Insertion order puts alice first. SocialServer, however, sorts by gain, highest first,
        // so it answers bob (30.0) before alice (12.5). Expecting bob shows the manager took the
        // loaded list's first trader.
        Map<String, Double> gains = new LinkedHashMap<>();
        gains.put("alice", 12.5);
        gains.put("bob", 30.0);
        SocialServer server = new SocialServer(gains);
        try {
            // The third TradingEnvironment argument is the social server base URL, so the load
            // goes to the local SocialServer.
            AppSingletons.getEnvironmentService().setEnvironment(new TradingEnvironment(false, "https://demo.test", server.getUrl()));
            runAll("trade://open/socialtoptrader");
            // The load finishes on another thread and posts to the main looper. The test waits
            // until the event shows up in the log.
            TestState.idleMainLooperUntil(() -> !TestState.events().isEmpty());
        } finally {
            // Stopping in finally frees the server's port even when runAll or the wait throws.
            server.stop();
        }
        assertAppMode("SOCIAL", "bob");
        assertEquals(Arrays.asList("ev_social_mode Bundle[{}]"), TestState.events());
    }

    @Test
    public void depositOpensDepositPageInRealEnvironmentOnly() {
        // The environment is still the demo one set by reset, so no activity may start.
        runAll("trade://open/Deposit");
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        TradingEnvironment real = new TradingEnvironment(true, "https://real.test", "https://social.test");
        AppSingletons.getEnvironmentService().setEnvironment(real);
        // The session id S1 becomes the sessionId parameter of the page URL.
        AppUtils.setTradingSession(new TradingSession(real, "S1"));
        runAll("trade://open/Deposit");
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.zenredor.sirix.deposit.WebBrowserActivity", intent.getComponent().getClassName());
        assertEquals("Deposit", intent.getBundleExtra("data").getString("data"));
        // The {4} and {5} slots stay as literal text because reset loaded empty attribution data,
        // as SharedTest also shows. The language falls back to en.
        assertEquals("https://real.test/deposit?lang=en&sessionId=S1&clickId={4}&cid={5}",
                intent.getBundleExtra("data").getString("url_link_key"));
    }

    private void assertAppMode(String mode, String nickname) {
        // The app mode and the nickname are read from the default shared preferences, under the
        // keys app_mode and app_mode_nickname.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        assertEquals(mode, preferences.getString("app_mode", null));
        assertEquals(nickname, preferences.getString("app_mode_nickname", null));
    }
}
