/*
 * Card for one breaker, with the breaker number as header and a table of reading rows below it.
 * Every constructor inflates the breaker layout into the card and binds its views, so the setters
 * work right after construction. ScanResultBreakersLinearLayout builds these cards in code, calls
 * setBreakerHeader and setBreakerDetails, and then adds them to its list.
 */
package com.altarel.geist.ui.scanResult.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altarel.geist.R;
import com.altarel.geist.app.utils.AmpersFormatter;

public class BreakerCardView extends CardView {

    @BindView(R.id.breakerHeaderTextView)
    TextView breakerHeaderTextView;
    @BindView(R.id.paramsTableLayout)
    TableLayout paramsTableLayout;

    public BreakerCardView(Context context) {
        super(context);
        initView();
    }

    public BreakerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BreakerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before binding, because the bound views exist only once the layout is
     * inside the card. The 2dp elevation is converted to pixels for the screen density.
     */
    private void initView() {
        inflate(getContext(), R.layout.breaker, this);
        ButterKnife.bind(this);

        setPreventCornerOverlap(false);
        setCardElevation(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));
    }

    public void setBreakerHeader(int breakerNumber){
        // The number is shown as plain digits, so 3 becomes "3".
        breakerHeaderTextView.setText(String.valueOf(breakerNumber));
    }

    /**
     * Each call appends a new row and never clears the table, so two calls show two amps cells.
     */
    public void setBreakerDetails(int ampers)
    {
        SingleResultFrameLayout ampersResultFrameLayout = new SingleResultFrameLayout(getContext());
        ampersResultFrameLayout.setSingleResult(AmpersFormatter.format(ampers), "A");

        TableRow currentTableRow = new TableRow(getContext());
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // The cell is 27% of the screen width in pixels, truncated, so 1080 px gives 291 px.
        int width = (int) (displayMetrics.widthPixels * .27);
        TableRow.LayoutParams params = new TableRow.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        ampersResultFrameLayout.setLayoutParams(params);

        currentTableRow.addView(ampersResultFrameLayout);
        paramsTableLayout.addView(currentTableRow);
    }
}
