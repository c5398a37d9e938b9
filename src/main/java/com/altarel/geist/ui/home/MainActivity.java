package com.altarel.geist.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.altarel.geist.AltaRelActivity;
import com.altarel.geist.R;
import com.altarel.geist.app.utils.DateFormatter;
import com.altarel.geist.domain.scanResult.ScanResultInterface;
import com.altarel.geist.ui.scanResult.ScanResultActivity;
import com.zenvaTec.ScanActivity;

import java.io.File;

/**
 * The home screen: scans a display, records the scan and sends all results.
 */
public class MainActivity extends AltaRelActivity implements MainActivityInterface {

    private MainActivityPresenter presenter;

    @Override
    public void attachPresenter() {
        setContentView(R.layout.activity_main);
        presenter = new MainActivityPresenter(this);
        presenter.onCreate();

        findViewById(R.id.scanButton).setOnClickListener(view -> startActivityForResult(
                new Intent(this, ScanActivity.class), ScanActivity.REQUEST_CODE));
        findViewById(R.id.sendResultsButton).setOnClickListener(view -> presenter.sendResultsClicked());
        findViewById(R.id.homeHintTextView).setOnClickListener(view -> presenter.testModeClicked());
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ScanActivity.REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (ScanActivity.ACTION_TEST_MODE.equals(data.getAction())) {
            showSimpleAlertDialog(getString(R.string.geist_test_mode_title), getString(R.string.test_mode_report,
                    data.getStringExtra(ScanActivity.TEST_MODE_SUCCESS_RATE),
                    data.getStringExtra(ScanActivity.TEST_MODE_SET_NAME),
                    DateFormatter.formatTimeElapsed(data.getLongExtra(ScanActivity.TEST_MODE_START_MILLIS, 0),
                            data.getLongExtra(ScanActivity.TEST_MODE_STOP_MILLIS, 0))));
        } else {
            presenter.processDataSequence(data.getStringExtra(ScanActivity.DATA_SEQUENCE));
        }
    }

    @Override
    public void showAddDeviceAlertDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_device_title)
                .setMessage(R.string.add_device_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.saveDeviceAndScanResult())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void showErrorAlertDialog() {
        showSimpleAlertDialog(getString(R.string.error), getString(R.string.error_decoding));
    }

    @Override
    public void showScanResult(ScanResultInterface scanResult) {
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtra(ScanResultActivity.EXTRA_DATA_SEQUENCE, scanResult.getDataSequence());
        intent.putExtra(ScanResultActivity.EXTRA_CREATED_AT, scanResult.getCreatedAt().getTime());
        startActivity(intent);
    }

    @Override
    public void openTestMode() {
        startActivityForResult(new Intent(this, ScanActivity.class).setAction(ScanActivity.ACTION_TEST_MODE),
                ScanActivity.REQUEST_CODE);
    }

    @Override
    public void createEmailIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_results_subject));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        startActivity(Intent.createChooser(intent, getString(R.string.send_results_chooser)));
    }
}
