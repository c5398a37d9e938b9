/*
 * A frame that shows one result value next to its unit. Every constructor inflates the
 * single_result layout into this frame and binds the two TextView fields. After that, either
 * setSingleResult overload can update the text.
 */
package com.altarel.geist.ui.scanResult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altarel.geist.R;

/**
 * View containing single scan result
 */
public class SingleResultFrameLayout extends FrameLayout {

    @BindView(R.id.singleResultTextView)
    TextView singleResultTextView;
    @BindView(R.id.singleResultUnitTextView)
    TextView singleResultUnitTextView;

    /**
     * Each of the three constructors ends in initView, so the layout is inflated whether the view
     * is built in code or from XML.
     */
    public SingleResultFrameLayout(Context context) {
        super(context);
        initView();
    }

    public SingleResultFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SingleResultFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflate must come before bind, because the views that bind looks up exist only after the
     * layout has been added to this frame.
     */
    private void initView() {
        inflate(getContext(), R.layout.single_result, this);
        ButterKnife.bind(this);
    }

    /**
     * Set the measurement result value and its unit.
     *
     * @param singleResult result value
     * @param units        unit of the result
     */
    public void setSingleResult(Integer singleResult, String units) {
        // The Integer goes through String.valueOf(Object): 42 becomes "42", and a null Integer
        // becomes the text "null" rather than throwing.
        setSingleResult(String.valueOf(singleResult), units);
    }

    /**
     * Both TextViews are set by the bind in initView, so calling this before construction finishes
     * would find null fields.
     */
    public void setSingleResult(String singleResult, String units) {
        singleResultTextView.setText(singleResult);
        singleResultUnitTextView.setText(units);
    }
}
