/*
 * Robolectric tests for ScanActivity, each running against a back-facing camera registered before
 * it and closing the screen after it. The showFrame helper turns a sequence into one preview frame
 * and feeds it through the camera's preview callback. The screen then decodes the frame and either
 * returns a result, retries, or counts a test-mode loop. Other tests move the exposure seek bar
 * and check the camera's exposure compensation and the saved settings. One test removes the camera
 * and expects the screen to close.
 */
package com.zenvaTec;

import static com.altarel.geist.TestData.SEQUENCE;
import static com.altarel.geist.TestData.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altarel.geist.R;
import com.altarel.geist.app.settings.RealmSettingsRepository;
import com.miviNex.general.CGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Set by start and read by closeScanScreen, so each test's last screen is destroyed and its
     * camera is given up.
     */
    private ActivityController<ScanActivity> controller;

    @Before
    public void addCamera() {
        // Registers camera id 0, facing back with orientation 90, as the camera ScanActivity opens
        // during setup.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        cameraInfo.orientation = 90;
        ShadowCamera.addCameraInfo(0, cameraInfo);
    }

    @After
    public void closeScanScreen() {
        // Null when no screen is left open, as the camera-failure test leaves it after destroying
        // its screen itself.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scanReturnsTheSortedDecodedSequence() {
        ScanActivity activity = start(new Intent());

        showFrame(activity, SEQUENCE);
        // The screen finishes on its own after a good decode, and the result carries the sequence
        // under DATA_SEQUENCE.
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(SEQUENCE, shadowOf(activity).getResultIntent().getStringExtra(ScanActivity.DATA_SEQUENCE));
    }

    @Test
    public void wrongDecodeRetriesTwiceThenShowsRetryDialog() {
        ScanActivity activity = start(new Intent());
        // Keeps all but the last four characters and writes zeros in their place, so the frame is
        // read but its decode is rejected.
        String wrongChecksum = SEQUENCE.substring(0, SEQUENCE.length() - 4) + "0000";

        // Each of the first two rejected frames puts the formatted retry_number title, with 1 and
        // then 2, in the action bar.
        for (int retry = 1; retry <= 2; retry++) {
            String title = activity.getString(R.string.retry_number, retry);
            showFrame(activity, wrongChecksum);
            idleUntil(() -> title.equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        }
        // A third rejected frame shows a dialog asking for the settings to be adjusted, and the
        // screen stays open.
        showFrame(activity, wrongChecksum);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.scan_failed_adjust_settings), message.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void testModeReturnsSuccessRateAndSetAfterItsLoops() {
        ScanActivity activity = start(new Intent(ScanActivity.ACTION_TEST_MODE));
        TextView progress = activity.findViewById(R.id.testModeProgressBarTextView);

        // Each decoded frame advances the progress text as "loop / TEST_MODE_LOOPS". After the
        // last loop the screen finishes with a test-mode result.
        for (int loop = 1; loop <= ScanActivity.TEST_MODE_LOOPS; loop++) {
            String shown = loop + " / " + ScanActivity.TEST_MODE_LOOPS;
            showFrame(activity, SEQUENCE);
            idleUntil(() -> shown.equals(progress.getText().toString()));
        }

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(ScanActivity.ACTION_TEST_MODE, result.getAction());
        // Every loop decoded the same sequence, so the success rate is "100.0".
        assertEquals("100.0", result.getStringExtra(ScanActivity.TEST_MODE_SUCCESS_RATE));
        assertEquals("0113", result.getStringExtra(ScanActivity.TEST_MODE_SET_NAME));
        long start = result.getLongExtra(ScanActivity.TEST_MODE_START_MILLIS, 0);
        // The stop time may equal the start time, but both must be set.
        assertTrue(start > 0 && result.getLongExtra(ScanActivity.TEST_MODE_STOP_MILLIS, 0) >= start);
    }

    @Test
    public void exposureIsSetOnTheCameraAndKeptForTheNextScan() throws Exception {
        ScanActivity activity = start(new Intent());

        ((SeekBar) activity.findViewById(R.id.idcExposure)).setProgress(75);

        // the compensation runs from -6 to 6: 12 * 75 / 100 - 6
        assertEquals(3, activity.mCameraPreview.mCamera.getParameters().getExposureCompensation());
        // The exposure seek bar's progress is also stored in the settings repository.
        assertEquals(75, new RealmSettingsRepository().get().getExposure());

        // The first screen is closed and camera 0's compensation is reset to 0, so a 3 on the next
        // screen has to come from the stored 75.
        controller.pause().stop().destroy();
        Camera camera = Camera.open(0);
        camera.getParameters().setExposureCompensation(0);
        camera.release();
        ScanActivity next = start(new Intent());

        assertEquals(75, ((SeekBar) next.findViewById(R.id.idcExposure)).getProgress());
        assertEquals(3, next.mCameraPreview.mCamera.getParameters().getExposureCompensation());
    }

    @Test
    public void neutralExposureIsKeptByACameraThatZooms() {
        // Marks camera 0 as supporting zoom before the screen opens it.
        Camera camera = Camera.open(0);
        camera.getParameters().set("zoom-supported", "true");
        camera.getParameters().set("max-zoom", "10");
        camera.release();
        ScanActivity activity = start(new Intent());
        ((SeekBar) activity.findViewById(R.id.idcExposure)).setProgress(50);
        controller.pause().stop().destroy();

        ScanActivity next = start(new Intent());
        // Runs the main looper's pending work, so any late camera setup has happened before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, next.mCameraPreview.mCamera.getParameters().getExposureCompensation());
    }

    @Test
    public void cameraThatCannotBeSetUpClosesTheScanScreen() {
        // Removes the camera added by addCamera, so the screen cannot set one up and finishes
        // during setup.
        ShadowCamera.clearCameraInfo();
        ScanActivity activity = start(new Intent());

        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // This test already destroyed the screen, so the field is cleared to keep closeScanScreen
        // from destroying it again.
        controller = null;
    }

    private ScanActivity start(Intent intent) {
        // Points the given intent, keeping its action, at ScanActivity, and runs setup through
        // create, start and resume.
        controller = Robolectric.buildActivity(ScanActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ScanActivity.class)).setup();
        return controller.get();
    }

    /**
     * The camera's next frame shows the sequence's display frames, from the middle of their
     * cycle with a blank frame among them, one row of the scan window each.
     */
    private static void showFrame(ScanActivity activity, String sequence) {
        // Splits the sequence into four-character frames, with a shorter last frame if the length
        // is not a multiple of four.
        List<String> frames = new ArrayList<>(Arrays.asList(sequence.split("(?<=\\G.{4})")));
        // Adding at index 5 needs at least five frames, and the rotation below needs nine after
        // this insert, so the sequence needs at least eight frames.
        frames.add(5, "H0H0");
        // Moving the first nine frames to the end rotates the list, so frames [a0..aN] become
        // a9..aN followed by a0..a8.
        frames.addAll(frames.subList(0, 9));
        frames.subList(0, 9).clear();

        Camera.Size size = activity.mCameraPreview.mCamera.getParameters().getPreviewSize();
        // An NV21 buffer holds width * height luminance bytes and then half as many chroma bytes,
        // so 640 x 480 gives 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // The crop window is the part of the preview that the scanner reads, mapped back to
        // preview coordinates for the current frame rotation.
        Rect window = CGlobal.getOrgCropRect(size.width, size.height, CGlobal.g_iFrameRotation, CGlobal.g_imgCropRect);
        for (int i = 0; i < frames.size(); i++) {
            byte[] text = frames.get(i).getBytes();
            // Frame i is written as raw bytes into the luminance plane, on every second row below
            // the window's top and starting at the window's left edge.
            System.arraycopy(text, 0, nv21, (window.top + 2 * i) * size.width + window.left, text.length);
        }
        // Delivers the buffer to the preview callback ScanActivity registered, as if the camera
        // had produced it.
        shadowOf(activity.mCameraPreview.mCamera).invokePreviewCallback(nv21);
    }
}
