/*
 * Panel that shows a scan's IP address and creation time as text. Every constructor inflates the
 * details layout into this frame and binds its two text views, so the setters work right after
 * construction. The setters display the given strings as they are.
 */
package com.altarel.geist.ui.scanResult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altarel.geist.R;

public class ScanResultDetailsFrameLayout extends FrameLayout {

    @BindView(R.id.ipAddressTextView)
    protected TextView ipAddressTextView;
    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    public ScanResultDetailsFrameLayout(Context context) {
        super(context);
        initView();
    }

    public ScanResultDetailsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScanResultDetailsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation comes before binding so the text views exist when they are looked up.
        inflate(getContext(), R.layout.scan_result_details, this);
        ButterKnife.bind(this);
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddressTextView.setText(ipAddress);
    }

    public void setCreatedAtDate(String createdAt) {
        this.timeTextView.setText(createdAt);
    }
}
