/*
 * Shows the overlay that appears after a position closes, in one of four variants: real or demo,
 * win or loss. init picks the variant's image, title, visible controls and profit color.
 * setClosedPosition then fills in the position's figures, and updateActionClicks wires the action
 * button and bottom link to the shared listener by the same variant. The variant is held in the
 * inherited mCtaType. The text hooks getCtaCloseText and getActionButtonText return an empty
 * string for variants whose control init hides.
 */
package com.zenredor.sirix.view.cta;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredor.sirix.R;
import com.zenredor.sirix.model.backend.data.Position;
import com.zenredor.sirix.utils.AppSingletons;
import com.zenredor.sirix.utils.AppUtils;
import com.zenredor.sirix.utils.MainUtils;

import java.math.BigDecimal;

/**
 * Layout for CTA for closed positions.
 */
public class CTAClosedPositionView extends CTABaseView {

    /**
     * Detail views are looked up in init and stay null until it runs, so setClosedPosition must be
     * called after init.
     */
    private TextView mYouJustMadeAProfitView;
    private TextView mInstrumentView;
    private TextView mActionView;
    private TextView mProfitView;
    private TextView mAmountView;
    private TextView mOpenPriceView;
    private TextView mClosePriceView;

    public CTAClosedPositionView(Context context) {
        super(context);
    }

    @Override
    protected int getCtaLayoutId() {
        return R.layout.v_cta_position_closed_layout;
    }

    /**
     * Both real variants lead to closed positions and demo win offers to dismiss. Demo loss gets
     * an empty string because init makes that link invisible.
     */
    @Override
    protected String getCtaCloseText() {
        String ctaBottomText = "";

        switch (mCtaType) {
            case RealWinClosePosition:
            case RealLooseClosePosition:
                ctaBottomText = getContext().getString(R.string.go_to_my_closed_positions);
                break;
            case DemoWinClosePosition:
                ctaBottomText = getContext().getString(R.string.not_now);
                break;
        }
        return ctaBottomText;
    }

    /**
     * Real loss gets an empty label because init removes the action button for that variant.
     */
    @Override
    protected String getActionButtonText() {
        String text = "";
        switch (mCtaType) {
            case RealWinClosePosition: {
                text = getContext().getString(R.string.share);
                break;
            }
            case DemoWinClosePosition: {
                text = getContext().getString(R.string.create_a_real_account);
                break;
            }
            case DemoLooseClosePosition: {
                text = getContext().getString(R.string.back_to_trading);
                break;
            }
        }
        return text;
    }

    @Override
    public void init(CTABaseView.CTAType ctaType) {
        // The base initialization runs before the lookups below, which expect this view to already
        // hold the views of the layout named by getCtaLayoutId.
        super.init(ctaType);
        // Returning true consumes every touch on the overlay, so taps do not pass through to views
        // beneath it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mYouJustMadeAProfitView = findViewById(R.id.ctaPositionClosedYouJustMadeAProfitText);
        mInstrumentView = findViewById(R.id.instrument);
        mActionView = findViewById(R.id.action);
        mProfitView = findViewById(R.id.profit);
        mAmountView = findViewById(R.id.amount);
        mOpenPriceView = findViewById(R.id.open_price);
        mClosePriceView = findViewById(R.id.close_price);

        ImageView mainImage = findViewById(R.id.ctaClosedPositionMainImage);
        TextView mainTitleTV = findViewById(R.id.ctaClosedPositionMainTitleTV);
        TextView switchToRealAccountTV = findViewById(R.id.ctaClosedPositionSwitchToRealAccountTV);

        // The back arrow dismisses the overlay in every variant, through the same listener call as
        // the dismiss buttons.
        findViewById(R.id.ctaPositionClosedBackIV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCTA();
            }
        });
        switch (ctaType) {
            case RealWinClosePosition: {
                mainImage.setImageResource(R.drawable.coins);
                mainTitleTV.setText(getContext().getString(R.string.well_done));
                switchToRealAccountTV.setVisibility(View.GONE);
                mTermOfUseTV.setVisibility(View.GONE);

                Drawable shareIcon = ContextCompat.getDrawable(getContext(), R.drawable.abc_ic_menu_share_mtrl_alpha);
                // The share icon is drawn at half its intrinsic size, e.g. 48 by 48 becomes 24 by
                // 24. setCompoundDrawables uses these bounds as given, so they must be set before
                // that call.
                shareIcon.setBounds(0, 0, shareIcon.getIntrinsicWidth() / 2, shareIcon.getIntrinsicHeight() / 2);
                mActionBtn.setCompoundDrawables(shareIcon, null, null, null);

                // Green for wins and red for losses here; setClosedPosition later switches to the
                // neutral text color when the profit is exactly zero.
                mProfitView.setTextColor(MainUtils.getColor(getContext(), R.color.chart_up_dark));
                break;
            }
            case RealLooseClosePosition: {
                mainImage.setImageResource(R.drawable.order_closed);
                mainTitleTV.setText(getContext().getString(R.string.order_closed_successfully));
                mainTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mYouJustMadeAProfitView.setVisibility(View.GONE);
                switchToRealAccountTV.setVisibility(View.GONE);
                mTermOfUseTV.setVisibility(View.GONE);
                mActionBtn.setVisibility(View.GONE);

                mProfitView.setTextColor(MainUtils.getColor(getContext(), R.color.chart_down_dark));
                break;
            }
            case DemoWinClosePosition: {
                mainImage.setImageResource(R.drawable.coins);
                mainTitleTV.setText(getContext().getString(R.string.well_done));

                mProfitView.setTextColor(MainUtils.getColor(getContext(), R.color.chart_up_dark));

                break;
            }
            case DemoLooseClosePosition: {
                mainImage.setImageResource(R.drawable.order_closed);
                mainTitleTV.setText(getContext().getString(R.string.order_closed_successfully));
                mainTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mYouJustMadeAProfitView.setVisibility(View.GONE);
                switchToRealAccountTV.setVisibility(View.GONE);
                mTermOfUseTV.setVisibility(View.GONE);

                // INVISIBLE rather than GONE keeps the link's space in the layout while hiding its
                // empty label. updateActionClicks also gives it no click handler in this variant.
                mBottomUnderlineTV.setVisibility(View.INVISIBLE);
                mProfitView.setTextColor(MainUtils.getColor(getContext(), R.color.chart_down_dark));

                break;
            }
        }
    }

    public void setClosedPosition(Position position) {
        // The profit is formatted once and reused for both the headline sentence and the profit
        // field, so the highlighted amount and the field always match.
        String profit = AppUtils.formatMoney(AppSingletons.getDataFormatter()
                .getProfitFormatter(), position.getProfit(), AppSingletons.getBaseCurrencySymbol(), AppSingletons.getBaseCurrencyName());
        mYouJustMadeAProfitView.setText(composeYouJustMadeAProfitText(profit));
        mInstrumentView.setText(position.getInstrumentName());
        AppUtils.applyActionType(mActionView, position.isBuy());
        mProfitView.setText(profit);
        // compareTo ignores scale, so a profit of 0.00 counts as zero here, although
        // BigDecimal.equals would not treat it as equal to ZERO. This replaces the win or loss
        // color set in init.
        if (position.getProfit().compareTo(BigDecimal.ZERO) == 0) {
            mProfitView.setTextColor(MainUtils.getColor(getContext(), R.color.text_color_primary_dark));
        }
        mAmountView.setText(AppSingletons.getDataFormatter().getAmountFormatter().format(position.getInstrumentName(), position.getAmount()));
        mOpenPriceView.setText(AppSingletons.getDataFormatter().getRatesFormatter().format(position.getInstrumentName(), position.getOpenRate()));
        mClosePriceView.setText(AppSingletons.getDataFormatter().getRatesFormatter().format(position.getInstrumentName(), position.getCloseRate()));
    }

    /**
     * Inserts the formatted profit into a localized sentence, then colors and bolds just that
     * amount.
     */
    private CharSequence composeYouJustMadeAProfitText(String profit) {
        String youJustMadeAProfit = getContext().getString(R.string.you_just_made_a_profit_of, profit);
        SpannableStringBuilder sb = new SpannableStringBuilder(youJustMadeAProfit);
        CharacterStyle charSpan = new ForegroundColorSpan(MainUtils.getColor(getContext(), R.color.chart_up_dark));
        CharacterStyle styleSpan = new StyleSpan(Typeface.BOLD);
        // Finds the amount by its first occurrence, so the localized sentence must contain it
        // verbatim. For example, in "You just made a profit of $12.50" the start is 26 and the end
        // is 32.
        int startIndex = youJustMadeAProfit.indexOf(profit);
        int endIndex = startIndex + profit.length();
        sb.setSpan(charSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Each variant gets handlers only for the controls init leaves visible: real loss wires just
     * the bottom link and demo loss just the action button. Every listener call is null-checked,
     * so clicks do nothing until a listener is set.
     */
    @Override
    protected void updateActionClicks() {
        switch (mCtaType) {
            case RealWinClosePosition: {
                mActionBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCtaViewActionListener != null) {
                            // Sharing hands over the content container together with the profit
                            // text as displayed.
                            mCtaViewActionListener.onShareClicked(findViewById(R.id.ctaClosedPositionContent), mProfitView.getText().toString());
                        }
                    }
                });
                mBottomUnderlineTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCtaViewActionListener != null) {
                            mCtaViewActionListener.onGoToClosedPositions();
                        }
                    }
                });
                break;
            }
            case RealLooseClosePosition: {
                mBottomUnderlineTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCtaViewActionListener != null) {
                            mCtaViewActionListener.onGoToClosedPositions();
                        }
                    }
                });
                break;
            }
            case DemoWinClosePosition: {
                mActionBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCtaViewActionListener != null) {
                            mCtaViewActionListener.onCreateRealAccountClicked();
                        }
                    }
                });
                mBottomUnderlineTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the demo win variant the bottom link is the "not now" dismiss.
                        closeCTA();
                    }
                });
                break;
            }
            case DemoLooseClosePosition: {
                mActionBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCTA();
                    }
                });
                break;
            }
        }

    }

    /**
     * The back arrow and the dismiss buttons all go through here, and it does nothing when no
     * listener is set.
     */
    private void closeCTA(){
        if (mCtaViewActionListener != null) {
            mCtaViewActionListener.onCloseCTAClicked();
        }
    }
}
