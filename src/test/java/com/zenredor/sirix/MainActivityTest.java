/*
 * Robolectric tests that take MainActivity through create, start and resume, then compare the
 * events recorded in TestState. Each test starts from a reset TestState with only EURUSD,
 * precision 5, in the instruments provider. An order link naming EURUSD yields one order event
 * carrying the instrument, and a start without a link yields none.
 */
package com.zenredor.sirix;

import android.content.Intent;
import android.net.Uri;

import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestState.reset();
        AppSingletons.getInstrumentsProvider().setInstruments(Collections.singletonList(new Instrument("EURUSD", 5)));
    }

    @Test
    public void orderLinkSendsOrderEvent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("trade://open/Order/EURUSD"));
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals(Arrays.asList("ev_order Bundle[{instrument=EURUSD}]"), TestState.events());
    }

    @Test
    public void noLinkSendsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Collections.emptyList(), TestState.events());
    }
}
