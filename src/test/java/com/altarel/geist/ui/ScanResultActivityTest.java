/*
 * Robolectric tests that save a scan for a fixed device and time, open ScanResultActivity on that
 * scan's sequence, and check what it shows and what its menu does. The show helper saves the scan
 * and builds the intent from the same sequence and time, so the screen and the repository always
 * agree. The text and readings helpers read the inflated views back. The display-settings test
 * changes shared preferences and then cycles the controller so the cards are drawn again with the
 * new choices.
 */
package com.altarel.geist.ui;

import static com.altarel.geist.TestData.DEVICE_ID;
import static com.altarel.geist.TestData.SEQUENCE;
import static com.altarel.geist.TestData.SEQUENCE_169_IP;
import static com.altarel.geist.TestData.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.altarel.geist.R;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.device.RealmDevicesRepository;
import com.altarel.geist.app.scanResult.RealmScanResultsRepository;
import com.altarel.geist.app.scanResult.ScanResult;
import com.altarel.geist.app.scanResult.useCase.SaveScanResult;
import com.altarel.geist.app.utils.DateFormatter;
import com.altarel.geist.domain.device.DeviceFactory;
import com.altarel.geist.ui.preference.SettingsActivity;
import com.altarel.geist.ui.scanResult.ScanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    /**
     * One fixed instant is used both to save the scan and as the intent extra, so the time text
     * can be compared with DateFormatter.format12hrs of that same instant.
     */
    private final Date createdAt = new Date(1_700_000_000_000L);

    @Test
    public void showsTheScansDetailsCircuitsTotalAndBreakers() throws Exception {
        ScanResultActivity activity = show(SEQUENCE).get();

        // The action bar title is the device id the scan was saved under, and the address is shown
        // zero-padded to three digits per part.
        assertEquals(DEVICE_ID, activity.getSupportActionBar().getTitle());
        assertEquals("192.168.000.001", text(activity, R.id.ipAddressTextView));
        assertEquals(DateFormatter.format12hrs(createdAt), text(activity, R.id.timeTextView));
        assertEquals("Circuits", text(activity, R.id.frameDefinitionTitleTextView));
        ViewGroup circuits = activity.findViewById(R.id.scanResultCircuitsLinearLayout);
        // Two circuit cards plus the TOTAL card make three children, in the order 1A, 2A, TOTAL.
        assertEquals(3, circuits.getChildCount());
        assertEquals("1A", text(circuits.getChildAt(0), R.id.circuitHeaderTextView));
        assertEquals("2A", text(circuits.getChildAt(1), R.id.circuitHeaderTextView));
        assertEquals("TOTAL", text(circuits.getChildAt(2), R.id.circuitHeaderTextView));
        ViewGroup breakers = activity.findViewById(R.id.scanResultBreakersLinearLayout);
        assertEquals(2, breakers.getChildCount());
        assertEquals("2", text(breakers.getChildAt(1), R.id.breakerHeaderTextView));

        // A second sequence opened through the same helper must leave the address field empty
        // rather than keep the first screen's text.
        assertEquals("", text(show(SEQUENCE_169_IP).get(), R.id.ipAddressTextView));
    }

    @Test
    public void sequenceThatFailsToDecodeShowsTheDecodingError() {
        // The activity is built directly, without saving a scan first, from a sequence the decoder
        // rejects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra(ScanResultActivity.EXTRA_DATA_SEQUENCE, "HHH30113")
                .putExtra(ScanResultActivity.EXTRA_CREATED_AT, createdAt.getTime());
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        String error = activity.getString(R.string.error_decoding);

        // The toast can appear after setup returns, so the test waits until one with the
        // error_decoding text has been shown.
        idleUntil(() -> ShadowToast.showedToast(error));
    }

    @Test
    public void snackbarsDeleteActionRemovesTheScanAndClosesTheScreen() throws Exception {
        ScanResultActivity activity = show(SEQUENCE).get();

        // Delete only offers a snackbar, and the scan is removed when the snackbar's action is
        // clicked. The snackbar appears asynchronously, so the test waits for its action view
        // first.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idleUntil(() -> activity.findViewById(R.id.snackbar_action) != null);
        activity.findViewById(R.id.snackbar_action).performClick();
        idleUntil(activity::isFinishing);

        assertTrue(new RealmScanResultsRepository().getAll().isEmpty());
    }

    @Test
    public void cardsShowTheChosenReadingsAndCollapsibleOnesTwoUntilExpanded() throws Exception {
        ActivityController<ScanResultActivity> controller = show(SEQUENCE);
        ScanResultActivity activity = controller.get();
        ViewGroup circuits = activity.findViewById(R.id.scanResultCircuitsLinearLayout);
        // With the default display settings, the first circuit card shows five readings.
        assertEquals(5, readings(circuits.getChildAt(0)));

        // The menu only starts SettingsActivity; the test then writes the preferences itself
        // instead of driving that screen.
        shadowOf(activity).clickMenuItem(R.id.action_display_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.settings_volts_key), false)
                .putBoolean(activity.getString(R.string.settings_va_key), false)
                .commit();
        // Going through stop and restart makes the screen redraw with the new preferences. Turning
        // volts and VA off takes the first card from 5 readings to 3.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> readings(circuits.getChildAt(0)) == 3);

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(R.string.settings_collapsed_key), true)
                .commit();
        // With collapsed cards turned on, the first card drops to 2 readings until it is expanded.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> readings(circuits.getChildAt(0)) == 2);

        View card = circuits.getChildAt(0);
        card.findViewById(R.id.expandCollapseImageView).performClick();

        assertEquals(3, readings(card));
        // An expanded card is as tall as the minimum expandable height plus one expandable row,
        // truncated to int as a layout height.
        int expandedHeight = (int) (activity.getResources().getDimension(R.dimen.min_expandable_view_height)
                + activity.getResources().getDimension(R.dimen.expandable_row_height));
        assertEquals(expandedHeight, card.getLayoutParams().height);
    }

    /**
     * Saves the scan through SaveScanResult for a device built by DeviceFactory, then opens the
     * screen on the same sequence and time. The cards appear after setup returns, so it waits
     * until the breaker list has a child before handing back the controller.
     */
    private ActivityController<ScanResultActivity> show(String dataSequence) throws Exception {
        new SaveScanResult(new RealmScanResultsRepository(), new RealmDevicesRepository())
                .execute(ScanResult.class, dataSequence, createdAt, DeviceFactory.create(Device.class, DEVICE_ID));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra(ScanResultActivity.EXTRA_DATA_SEQUENCE, dataSequence)
                .putExtra(ScanResultActivity.EXTRA_CREATED_AT, createdAt.getTime());
        ActivityController<ScanResultActivity> controller = Robolectric.buildActivity(ScanResultActivity.class, intent).setup();
        ViewGroup breakers = controller.get().findViewById(R.id.scanResultBreakersLinearLayout);
        idleUntil(() -> breakers.getChildCount() > 0);
        return controller;
    }

    private static String text(View parent, int id) {
        // A missing id gives null from findViewById and so fails here; a view that is not a
        // TextView fails the cast.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(ScanResultActivity activity, int id) {
        // Searches the whole window through the decor view rather than only the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Counts the cells in every row of the card's parameter table, so rows of 3 and 2 cells give
     * 5. Every child of the table has to be a TableRow.
     */
    private static int readings(View card) {
        TableLayout table = card.findViewById(R.id.paramsTableLayout);
        int cells = 0;
        for (int row = 0; row < table.getChildCount(); row++) {
            cells += ((TableRow) table.getChildAt(row)).getChildCount();
        }
        return cells;
    }
}
