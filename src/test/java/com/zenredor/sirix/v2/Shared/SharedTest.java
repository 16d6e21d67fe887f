/*
 * Checks Shared.depositOrTradeForRealUrl, which fills a URL template, and Shared.logReport, which
 * writes to Android's log.
 */
package com.zenredor.sirix.v2.Shared;

import android.util.Log;

import com.zenredor.sirix.TestState;
import com.zenredor.sirix.v2.Managers.AppsFlyerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedTest {
    /**
     * The expected strings show the slots used here: {0} is the language, {1} the server URL, {2}
     * the session id, {4} the click id and {5} the cid.
     */
    private static final String TEMPLATE = "{1}/d?lang={0}&s={2}&click={4}&cid={5}";

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void attributionDataFillsLanguageClickIdAndCid() {
        // With no attribution data, lang takes the passed "en", and {4} and {5} are left as
        // literal text.
        assertEquals("https://srv/d?lang=en&s=S1&click={4}&cid={5}",
                Shared.depositOrTradeForRealUrl(TEMPLATE, "https://srv", "S1", "en"));

        Map<String, String> attribution = new HashMap<>();
        attribution.put(AppsFlyerManager.KEY_LANGUAGE, "de");
        attribution.put(AppsFlyerManager.KEY_CLICK_ID, "C7");
        attribution.put(AppsFlyerManager.KEY_CID, "42");
        // Attribution data wins over the argument: the language becomes de rather than en, and the
        // click id and cid fill {4} and {5}.
        AppsFlyerManager.getInstance().onConversionDataLoaded(attribution);
        assertEquals("https://srv/d?lang=de&s=S1&click=C7&cid=42",
                Shared.depositOrTradeForRealUrl(TEMPLATE, "https://srv", "S1", "en"));
    }

    @Test
    public void nullServerUrlRemovesItAndNullUrlGivesEmpty() {
        // A null server URL turns {1} into nothing, while a null session leaves {2} as it was. A
        // null template gives an empty string.
        assertEquals("/d?lang=en&s={2}&click={4}&cid={5}", Shared.depositOrTradeForRealUrl(TEMPLATE, null, null, "en"));
        assertEquals("", Shared.depositOrTradeForRealUrl(null, "https://srv", "S1", "en"));
    }

    @Test
    public void logReportWritesInfoLog() {
        // The first argument is used as the log tag and the second as the message, written at INFO
        // level.
        Shared.logReport("Deposit", "opened");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Deposit").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("opened", item.msg);
    }
}
