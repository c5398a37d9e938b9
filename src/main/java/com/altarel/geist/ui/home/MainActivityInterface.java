/*
 * View callbacks the home presenter calls to show dialogs and scan results, open test mode, and
 * email a CSV file by its path.
 */
package com.altarel.geist.ui.home;

import com.altarel.geist.Presenter;
import com.altarel.geist.domain.scanResult.ScanResultInterface;

public interface MainActivityInterface extends Presenter.PresenterInterface {
    void showAddDeviceAlertDialog();

    void showErrorAlertDialog();

    void showScanResult(ScanResultInterface scanResult);

    void openTestMode();

    void createEmailIntent(String filePath);
}
