/*
 * Base for call-to-action overlays. A subclass supplies its layout, texts and click wiring, and
 * init builds the view from them in a fixed order. The layout must contain views with ids
 * ctaActionBtn, ctaTermOfUseTV and ctaBottomUnderlineTV. init finds these and keeps them in
 * protected fields for subclasses. Nothing is shown until init runs after construction.
 */
package com.zenredor.sirix.view.cta;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenredor.sirix.R;

/**
 * A call-to-action overlay: a subclass's layout with an action button, a terms-of-use text and an
 * underlined bottom text, whose clicks go to the CTAViewActionListener.
 */
public abstract class CTABaseView extends FrameLayout {

    /**
     * Four close-position cases, real or demo crossed with win or loss; init stores the one it is
     * given.
     */
    public enum CTAType {
        RealWinClosePosition,
        RealLooseClosePosition,
        DemoWinClosePosition,
        DemoLooseClosePosition
    }

    public interface CTAViewActionListener {
        void onShareClicked(View viewToShare, String shareText);

        void onGoToClosedPositions();

        void onCreateRealAccountClicked();

        void onCloseCTAClicked();
    }

    protected CTAType mCtaType;
    protected Button mActionBtn;
    protected TextView mTermOfUseTV;
    protected TextView mBottomUnderlineTV;
    protected CTAViewActionListener mCtaViewActionListener;

    public CTABaseView(Context context) {
        super(context);
    }

    protected abstract int getCtaLayoutId();

    protected abstract String getCtaCloseText();

    protected abstract String getActionButtonText();

    protected abstract void updateActionClicks();

    public void init(CTAType ctaType) {
        // Stored before any abstract method runs, so subclass methods called below can read the
        // type.
        mCtaType = ctaType;
        // Inflated straight into this frame, so the views found next are its descendants.
        LayoutInflater.from(getContext()).inflate(getCtaLayoutId(), this, true);
        mActionBtn = findViewById(R.id.ctaActionBtn);
        mTermOfUseTV = findViewById(R.id.ctaTermOfUseTV);
        mBottomUnderlineTV = findViewById(R.id.ctaBottomUnderlineTV);

        mActionBtn.setText(getActionButtonText());
        SpannableString bottomText = new SpannableString(getCtaCloseText());
        // The underline covers the whole text, from 0 to its length.
        bottomText.setSpan(new UnderlineSpan(), 0, bottomText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBottomUnderlineTV.setText(bottomText);
        // Called last, so the subclass wires clicks to views that already exist and carry their
        // texts.
        updateActionClicks();
    }

    /**
     * Stored in a protected field for subclasses; it may be set before or after init.
     */
    public void setCtaViewActionListener(CTAViewActionListener ctaViewActionListener) {
        mCtaViewActionListener = ctaViewActionListener;
    }
}
