package com.altarel.geist.app.utils;

import java.util.Locale;

public class AmpersFormatter {
    /**
     * Null stays null. The UK locale keeps a dot as decimal separator, e.g. 123 gives "12.3".
     */
    public static String format(Integer amps) {
        // Values arrive in tenths of an ampere
        return amps == null
            ? null
            : String.format(Locale.UK, "%.1f", (float)amps / 10);
    }
}
