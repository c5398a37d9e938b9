package com.altarel.geist;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Data sequences of the device AB12345678 (frame definition 0113: two circuits, two breakers),
 * and a wait for the app's background threads.
 */
public final class TestData {

    public static final String DEVICE_ID = "AB12345678";
    /** IP C0A80001; circuits 230 V 1.2 A 275 W 288 VA 100 kWh and 229 V 2.0 A 512 W 528 VA 200 kWh; breakers 8.0 A, 10.0 A. */
    public static final String SEQUENCE =
            "HHH30113414212345678C0A800010E600C01130120000640E501402000210000C81050206400AAA4";
    public static final String SEQUENCE_169_IP =
            "HHH30113414212345678A9FE00010E600C01130120000640E501402000210000C81050206400C3F2";
    /** As SEQUENCE with 432 W in the first circuit: its checksum starts with 0. */
    public static final String SEQUENCE_CHECKSUM_0 =
            "HHH30113414212345678C0A800010E600C01B00120000640E501402000210000C8105020640009A4";

    private TestData() {
    }

    /**
     * Runs the main looper until the condition holds, giving the app's threads time to work.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
