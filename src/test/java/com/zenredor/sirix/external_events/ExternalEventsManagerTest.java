/*
 * Checks ExternalEventsManager, a singleton that holds one pending link from setLinkUrl and acts
 * on it when executeEvent gets an activity. An order link sends ev_order only when the screen name
 * is capitalised and the symbol is known. A social top trader link waits until traders are cached
 * and then opens that trader's full profile. A deposit link opens the Deposit page in a real
 * environment and the Trade for real page in a demo one. Because the manager outlives each test,
 * TestState.reset clears its link before every test.
 */
package com.zenredor.sirix.external_events;

import android.app.Activity;
import android.content.Intent;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExternalEventsManagerTest {
    private Activity mActivity;
    private ExternalEventsManager mManager;

    @Before
    public void setUp() {
        TestState.reset();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mManager = ExternalEventsManager.getInstance();
    }

    @Test
    public void orderSendsKnownInstrumentAndDropsUnknownSymbol() {
        // Neither call sends anything. The first runs with no instruments known, and the second,
        // after EURUSD becomes known, still gets nothing from the lower-case screen name.
        mManager.setLinkUrl("trade://open?screen=order&symbol=EURUSD");
        mManager.executeEvent(mActivity);
        AppSingletons.getInstrumentsProvider().setInstruments(Collections.singletonList(new Instrument("EURUSD", 5)));
        mManager.executeEvent(mActivity);
        assertEquals(Collections.emptyList(), TestState.events());

        mManager.setLinkUrl("trade://open?screen=Order&symbol=EURUSD");
        mManager.executeEvent(mActivity);
        assertEquals(Arrays.asList("ev_order Bundle[{instrument=EURUSD}]"), TestState.events());
    }

    @Test
    public void socialTopTraderStaysPendingUntilTradersAreCached() {
        // With no cached traders the first call sends nothing, yet the link stays pending. After
        // alice is cached, two calls send one ev_full_profile between them, so the link runs once
        // and is then used up.
        mManager.setLinkUrl("trade://open?screen=socialtoptrader");
        mManager.executeEvent(mActivity);
        assertEquals(Collections.emptyList(), TestState.events());

        SocialModel.getInstance().setInterestingTraders(TestState.traders("alice"));
        mManager.executeEvent(mActivity);
        mManager.executeEvent(mActivity);
        assertEquals(Arrays.asList("ev_full_profile Bundle[{EXTRA_NICKNAME=alice}]"), TestState.events());
    }

    @Test
    public void depositOpensDepositPageWhenRealAndTradeForRealPageWhenDemo() {
        // In demo, the deposit link opens Trade for real at the demo base URL with session S1.
        TradingEnvironment demo = new TradingEnvironment(false, "https://demo.test", "https://social.test");
        AppSingletons.getEnvironmentService().setEnvironment(demo);
        AppUtils.setTradingSession(new TradingSession(demo, "S1"));
        mManager.setLinkUrl("trade://open?screen=deposit");
        mManager.executeEvent(mActivity);
        assertPageOpened("Trade for real", "https://demo.test/trade-for-real?lang=en&sessionId=S1&clickId={4}&cid={5}");

        // Switching to a real environment and session S2 makes the same link open the Deposit page
        // at the real base URL.
        TradingEnvironment real = new TradingEnvironment(true, "https://real.test", "https://social.test");
        AppSingletons.getEnvironmentService().setEnvironment(real);
        AppUtils.setTradingSession(new TradingSession(real, "S2"));
        mManager.setLinkUrl("trade://open?screen=deposit");
        mManager.executeEvent(mActivity);
        assertPageOpened("Deposit", "https://real.test/deposit?lang=en&sessionId=S2&clickId={4}&cid={5}");
    }

    private void assertPageOpened(String title, String url) {
        // getNextStartedActivity takes the intent off Robolectric's queue. That means each call to
        // assertPageOpened checks the next page that was opened, not the same one twice.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.zenredor.sirix.deposit.WebBrowserActivity", intent.getComponent().getClassName());
        assertEquals(title, intent.getBundleExtra("data").getString("data"));
        assertEquals(url, intent.getBundleExtra("data").getString("url_link_key"));
    }
}
