/*
 * Vertical list that shows one BreakerCardView per breaker. setBreakerViews replaces all current
 * children, gives each card the breaker's index as its header and its amps as details, sizes it
 * full width with 8dp margins, and then makes the list visible.
 */
package com.altarel.geist.ui.scanResult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.altarel.geist.domain.breaker.Breaker;

import java.util.List;

public class ScanResultBreakersLinearLayout extends LinearLayout {

    public ScanResultBreakersLinearLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ScanResultBreakersLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ScanResultBreakersLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setBreakerViews(List<Breaker> breakerList) {
        // Old cards are removed first, so repeated calls don't stack lists.
        this.removeAllViews();

        for (Breaker breaker : breakerList) {
            BreakerCardView breakerCardView = new BreakerCardView(this.getContext());
            breakerCardView.setBreakerHeader(breaker.getBreakerIndex());
            breakerCardView.setBreakerDetails(breaker.getAmps());

            LinearLayout.LayoutParams breakerCardViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8dp is converted to pixels for the screen density, for example 16 px at density 2.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
            breakerCardViewLayoutParams.setMargins(margin,margin,margin,margin);
            breakerCardView.setLayoutParams(breakerCardViewLayoutParams);

            // The card is inserted at the position that indexOf reports for this breaker.
            this.addView(breakerCardView, breakerList.indexOf(breaker));
        }
        // The list is shown even when breakerList is empty.
        this.setVisibility(VISIBLE);
    }
}
