package com.altarel.geist.ui;

import static com.altarel.geist.TestData.DEVICE_ID;
import static com.altarel.geist.TestData.SEQUENCE;
import static com.altarel.geist.TestData.SEQUENCE_169_IP;
import static com.altarel.geist.TestData.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.altarel.geist.R;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.device.RealmDevicesRepository;
import com.altarel.geist.app.scanResult.RealmScanResultsRepository;
import com.altarel.geist.app.scanResult.ScanResult;
import com.altarel.geist.app.scanResult.useCase.SaveScanResult;
import com.altarel.geist.domain.device.DeviceFactory;
import com.altarel.geist.domain.scanResult.ScanResultInterface;
import com.altarel.geist.ui.home.MainActivity;
import com.altarel.geist.ui.scanResult.ScanResultActivity;
import com.zenvaTec.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void scanOfAnUnknownDeviceAsksToAddItThenSavesAndShowsTheResult() throws Exception {
        Intent scan = scan(SEQUENCE);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertNull(scan.getAction());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        List<ScanResultInterface> stored = new RealmScanResultsRepository().getAll();
        assertEquals(1, stored.size());
        assertNotNull(new RealmDevicesRepository().getOneById(DEVICE_ID));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(SEQUENCE, result.getStringExtra(ScanResultActivity.EXTRA_DATA_SEQUENCE));
        assertEquals(stored.get(0).getCreatedAt().getTime(), result.getLongExtra(ScanResultActivity.EXTRA_CREATED_AT, 0));

        scan(SEQUENCE_169_IP);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, new RealmScanResultsRepository().getAll().size());
        assertEquals(SEQUENCE_169_IP, shadowOf(activity).getNextStartedActivity()
                .getStringExtra(ScanResultActivity.EXTRA_DATA_SEQUENCE));
    }

    @Test
    public void sequenceThatFailsToDecodeShowsTheErrorDialogAndTheNextScanGoesOn() {
        scan("HHH30113");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(activity.getString(R.string.error_decoding), message(ShadowDialog.getLatestDialog()));

        scan(SEQUENCE);
        idleUntil(() -> ShadowDialog.getShownDialogs().size() == 2);

        assertEquals(activity.getString(R.string.add_device_message), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void sixQuickTapsOpenTestModeAndItsResultIsReported() {
        for (int tap = 1; tap <= 5; tap++) {
            activity.findViewById(R.id.homeHintTextView).performClick();
        }
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        activity.findViewById(R.id.homeHintTextView).performClick();

        ShadowActivity.IntentForResult testMode = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.ACTION_TEST_MODE, testMode.intent.getAction());
        assertEquals(ScanActivity.class.getName(), testMode.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(testMode.intent, Activity.RESULT_OK, new Intent(ScanActivity.ACTION_TEST_MODE)
                .putExtra(ScanActivity.TEST_MODE_SUCCESS_RATE, "97.0")
                .putExtra(ScanActivity.TEST_MODE_SET_NAME, "0113")
                .putExtra(ScanActivity.TEST_MODE_START_MILLIS, 1000L)
                .putExtra(ScanActivity.TEST_MODE_STOP_MILLIS, 1000L + 3723000L));

        String report = message(ShadowDialog.getLatestDialog());
        assertTrue(report, report.contains("97.0") && report.contains("0113") && report.contains(" 1hr  2min  3s"));
    }

    @Test
    public void sendResultsMailsOneCsvFileWithEveryStoredScanOnceTheFileCanBeWritten() throws Exception {
        SaveScanResult saveScanResult = new SaveScanResult(new RealmScanResultsRepository(), new RealmDevicesRepository());
        for (String sequence : new String[]{SEQUENCE, SEQUENCE_169_IP}) {
            saveScanResult.execute(ScanResult.class, sequence, new Date(), DeviceFactory.create(Device.class, DEVICE_ID));
        }

        File storage = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath().resolve("removed"));
        activity.findViewById(R.id.sendResultsButton).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.error_writing_csv), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        activity.findViewById(R.id.sendResultsButton).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        Uri csv = email.getParcelableExtra(Intent.EXTRA_STREAM);
        List<String> lines = Files.readAllLines(new File(csv.getPath()).toPath());
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).startsWith("Serial#,"));
        assertTrue(lines.get(1).startsWith(DEVICE_ID + ",0113,"));
        assertTrue(lines.get(2).startsWith(DEVICE_ID + ",0113,"));
    }

    private Intent scan(String dataSequence) {
        activity.findViewById(R.id.scanButton).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.REQUEST_CODE, scan.requestCode);
        // taken off the started activities too, so that only the screens started after it wait there
        assertEquals(scan.intent, shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanActivity.DATA_SEQUENCE, dataSequence));
        return scan.intent;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
