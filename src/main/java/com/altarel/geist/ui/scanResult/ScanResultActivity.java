package com.altarel.geist.ui.scanResult;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.altarel.geist.AltaRelActivity;
import com.altarel.geist.R;
import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.set.CircuitSummary;
import com.altarel.geist.domain.set.FrameDefinition;
import com.altarel.geist.ui.preference.SettingsActivity;
import com.altarel.geist.ui.scanResult.view.ScanResultBreakersLinearLayout;
import com.altarel.geist.ui.scanResult.view.ScanResultCircuitsLinearLayout;
import com.altarel.geist.ui.scanResult.view.ScanResultDetailsFrameLayout;

import java.util.List;

/**
 * The result screen of one stored scan, started with its data sequence and creation time.
 */
public class ScanResultActivity extends AltaRelActivity implements ScanResultActivityInterface {

    public static final String EXTRA_DATA_SEQUENCE = "EXTRA_DATA_SEQUENCE";
    public static final String EXTRA_CREATED_AT = "EXTRA_CREATED_AT";

    private ScanResultPresenter presenter;
    private ScanResultDetailsFrameLayout scanResultDetailsFrameLayout;
    private TextView frameDefinitionTitleTextView;
    private ScanResultCircuitsLinearLayout scanResultCircuitsLinearLayout;
    private ScanResultBreakersLinearLayout scanResultBreakersLinearLayout;

    @Override
    public void attachPresenter() {
        setContentView(R.layout.activity_scan_result);
        scanResultDetailsFrameLayout = (ScanResultDetailsFrameLayout) findViewById(R.id.scanResultDetailsFrameLayout);
        frameDefinitionTitleTextView = (TextView) findViewById(R.id.frameDefinitionTitleTextView);
        scanResultCircuitsLinearLayout = (ScanResultCircuitsLinearLayout) findViewById(R.id.scanResultCircuitsLinearLayout);
        scanResultBreakersLinearLayout = (ScanResultBreakersLinearLayout) findViewById(R.id.scanResultBreakersLinearLayout);

        presenter = new ScanResultPresenter(this);
        presenter.onCreate();
        presenter.presentScanResult(getIntent().getStringExtra(EXTRA_DATA_SEQUENCE),
                getIntent().getLongExtra(EXTRA_CREATED_AT, 0));
    }

    /**
     * Back from the display settings, the cards are drawn again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.adjustDisplayedData();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scan_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                showSnackbar(findViewById(R.id.scanResultScrollView), getString(R.string.delete_scan_result),
                        getString(R.string.delete), view -> presenter.deleteScanResult());
                return true;
            case R.id.action_display_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void bindView(String ipAddress, String deviceId, List<Circuit> circuitList, FrameDefinition frameDefinition,
                         CircuitSummary circuitSummary, List<Breaker> breakerList) {
        setTitle(deviceId);
        scanResultDetailsFrameLayout.setIpAddress(ipAddress);
        frameDefinitionTitleTextView.setText(frameDefinition.getTitle());
        scanResultCircuitsLinearLayout.setCircuitViews(circuitList, frameDefinition);
        scanResultCircuitsLinearLayout.setCircuitsSummaryView(circuitSummary, frameDefinition);
        scanResultBreakersLinearLayout.setBreakerViews(breakerList);
    }

    @Override
    public void setCreatedAtDate(String createdAt) {
        scanResultDetailsFrameLayout.setCreatedAtDate(createdAt);
    }

    @Override
    public void closeScanResultView() {
        finish();
    }

    @Override
    public void showDeleteError() {
        showToast(R.string.error_deleting, Toast.LENGTH_SHORT);
    }
}
