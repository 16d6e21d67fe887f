/*
 * Checks that CTAClosedPositionView, given a CTA type by init and a closed Position, fills its
 * texts, colours and visibilities. It also checks that clicks reach its CTAViewActionListener. A
 * real win shows the profit with the currency symbol and a Share button; a demo loss shows the
 * currency name and a Back to trading button; a profit of zero takes the neutral colour. Prices
 * appear with as many decimals as the Instrument's second argument, so setUp gives EURUSD 5 and
 * USDJPY 3.
 */
package com.zenredor.sirix.view.cta;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenredor.sirix.R;
import com.zenredor.sirix.TestState;
import com.zenredor.sirix.model.backend.data.Position;
import com.zenredor.sirix.model.backend.domain.Instrument;
import com.zenredor.sirix.utils.AppSingletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CTAClosedPositionViewTest {
    /**
     * Each listener call is recorded as text, in the order it happens, so one assertion can check
     * both which actions fired and their order.
     */
    private final List<String> mClicks = new ArrayList<>();
    private Activity mActivity;
    private CTAClosedPositionView mView;

    @Before
    public void setUp() {
        TestState.reset();
        AppSingletons.getInstrumentsProvider().setInstruments(Arrays.asList(new Instrument("EURUSD", 5), new Instrument("USDJPY", 3)));
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mView = new CTAClosedPositionView(mActivity);
        mView.setCtaViewActionListener(new CTABaseView.CTAViewActionListener() {
            @Override
            public void onShareClicked(View viewToShare, String shareText) {
                // The view's id is recorded rather than the view itself, so the assertion can
                // compare it with R.id.ctaClosedPositionContent.
                mClicks.add("share " + viewToShare.getId() + " " + shareText);
            }

            @Override
            public void onGoToClosedPositions() {
                mClicks.add("closed positions");
            }

            @Override
            public void onCreateRealAccountClicked() {
                mClicks.add("real account");
            }

            @Override
            public void onCloseCTAClicked() {
                mClicks.add("close");
            }
        });
    }

    private TextView text(int id) {
        return mView.findViewById(id);
    }

    private int color(int id) {
        return mActivity.getColor(id);
    }

    @Test
    public void realWinShowsProfitAndShares() {
        // A currency symbol goes in front of the amount, with digit grouping and two decimals:
        // 1234.5 is shown as $1,234.50.
        AppSingletons.setBaseCurrency("$", "USD");
        mView.init(CTABaseView.CTAType.RealWinClosePosition);
        // Buy is true, so the action reads "Buy" in the up colour. The amount 1000.00 is shown as
        // "1000". At EURUSD's 5 decimals, the open price 1.1 becomes 1.10000 and the close price
        // 1.123456 rounds to 1.12346.
        mView.setClosedPosition(new Position("EURUSD", true, new BigDecimal("1000.00"), new BigDecimal("1.1"),
                new BigDecimal("1.123456"), new BigDecimal("1234.5")));

        assertEquals("Well done!", text(R.id.ctaClosedPositionMainTitleTV).getText().toString());
        assertEquals("You just made a profit of $1,234.50", text(R.id.ctaPositionClosedYouJustMadeAProfitText).getText().toString());
        assertEquals("$1,234.50", text(R.id.profit).getText().toString());
        assertEquals(color(R.color.chart_up_dark), text(R.id.profit).getCurrentTextColor());
        assertEquals("EURUSD", text(R.id.instrument).getText().toString());
        assertEquals("Buy", text(R.id.action).getText().toString());
        assertEquals(color(R.color.chart_up_dark), text(R.id.action).getCurrentTextColor());
        assertEquals("1000", text(R.id.amount).getText().toString());
        assertEquals("1.10000", text(R.id.open_price).getText().toString());
        assertEquals("1.12346", text(R.id.close_price).getText().toString());
        assertEquals(View.GONE, text(R.id.ctaClosedPositionSwitchToRealAccountTV).getVisibility());
        assertEquals(View.GONE, text(R.id.ctaTermOfUseTV).getVisibility());
        assertEquals("Share", text(R.id.ctaActionBtn).getText().toString());

        // The action button shares the content view together with the profit text. The underline
        // leads to closed positions, and the back image closes the view.
        text(R.id.ctaActionBtn).performClick();
        text(R.id.ctaBottomUnderlineTV).performClick();
        mView.findViewById(R.id.ctaPositionClosedBackIV).performClick();
        assertEquals(Arrays.asList("share " + R.id.ctaClosedPositionContent + " $1,234.50", "closed positions", "close"), mClicks);
    }

    @Test
    public void demoLossShowsCurrencyNameAndBackToTradingCloses() {
        // With no symbol, the currency name follows the amount, so -3.2 becomes "-3.20 EUR".
        AppSingletons.setBaseCurrency(null, "EUR");
        mView.init(CTABaseView.CTAType.DemoLooseClosePosition);
        // Buy is false, so the action reads "Sell", and both it and the negative profit take the
        // down colour.
        mView.setClosedPosition(new Position("USDJPY", false, new BigDecimal("2.5"), new BigDecimal("150"),
                new BigDecimal("151.2"), new BigDecimal("-3.2")));

        assertEquals("Order closed successfully", text(R.id.ctaClosedPositionMainTitleTV).getText().toString());
        assertEquals("-3.20 EUR", text(R.id.profit).getText().toString());
        assertEquals(color(R.color.chart_down_dark), text(R.id.profit).getCurrentTextColor());
        assertEquals("Sell", text(R.id.action).getText().toString());
        assertEquals(color(R.color.chart_down_dark), text(R.id.action).getCurrentTextColor());
        assertEquals("150.000", text(R.id.open_price).getText().toString());
        assertEquals(View.GONE, text(R.id.ctaPositionClosedYouJustMadeAProfitText).getVisibility());
        // INVISIBLE rather than GONE hides the underline but keeps its space in the layout.
        assertEquals(View.INVISIBLE, text(R.id.ctaBottomUnderlineTV).getVisibility());
        assertEquals("Back to trading", text(R.id.ctaActionBtn).getText().toString());

        // For a demo loss the action button only closes the view and never shares.
        text(R.id.ctaActionBtn).performClick();
        assertEquals(Arrays.asList("close"), mClicks);
    }

    @Test
    public void zeroProfitTakesNeutralColor() {
        // The base currency stays unset from reset. Only the colour is checked: 0.00 counts
        // neither as a gain nor as a loss.
        mView.init(CTABaseView.CTAType.DemoWinClosePosition);
        mView.setClosedPosition(new Position("EURUSD", true, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, new BigDecimal("0.00")));
        assertEquals(color(R.color.text_color_primary_dark), text(R.id.profit).getCurrentTextColor());
    }
}
