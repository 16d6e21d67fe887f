/*
 * Checks that when SocialManager fails to load interesting traders, it calls onFailed once and
 * leaves SocialModel holding exactly the list it had before.
 */
package com.zenredor.sirix.v2.Managers.Social;

import android.support.annotation.Nullable;

import com.zenredor.sirix.TestState;
import com.zenredor.sirix.brand.TradingEnvironment;
import com.zenredor.sirix.callbacks.EmptyResponseCallback;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.v2.DataObjects.Social.SocialTradersDataObject;
import com.zenredor.sirix.v2.Models.SocialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import socialserver.SocialServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    @Test
    public void failedLoadLeavesModelAsItWas() throws Exception {
        TestState.reset();
        // Starting and then stopping the server gives a URL whose port has nothing listening, so
        // the request is bound to fail.
        SocialServer server = new SocialServer(Collections.<String, Double>emptyMap());
        server.stop();
        AppSingletons.getEnvironmentService().setEnvironment(new TradingEnvironment(false, "https://demo.test", server.getUrl()));
        // The cached list is empty, and assertSame compares identity. So even an empty result must
        // not replace it.
        ArrayList<SocialTradersDataObject.Data> cached = new ArrayList<>();
        SocialModel.getInstance().setInterestingTraders(cached);
        final List<String> results = new ArrayList<>();
        SocialManager.getInstance().loadInterestingTraders(100, new EmptyResponseCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailed(@Nullable Throwable throwable) {
                results.add("failed");
            }
        });
        // The callback arrives through the main looper, so the test waits for it for up to five
        // seconds.
        TestState.idleMainLooperUntil(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("failed"), results);
        assertSame(cached, SocialModel.getInstance().getInterestingTraders());
    }
}
