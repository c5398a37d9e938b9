/*
 * Builds an IP from the first eight characters of a sequence, read as four two-character pairs
 * joined by dots.
 */
package com.altarel.geist.domain.set;

import com.altarel.geist.domain.converter.Converter;
import com.altarel.geist.domain.set.exception.IncorrectIPDataSequenceLengthException;

public class IPFactory {
    public static IP create(String dataSequence) {
        // Shorter input throws before any substring call, and characters after the eighth are
        // ignored.
        if (dataSequence.length() < IP.IP_SEQUENCE_LENGHT) {
            throw new IncorrectIPDataSequenceLengthException();
        }
        // Each pair goes through Converter.hex2Dec and is zero-padded to three digits by %03d, so
        // a value of 10 prints as 010.
        return new IP(
                String.format("%03d", Converter.hex2Dec(dataSequence.substring(0, 2))) + "." +
                String.format("%03d", Converter.hex2Dec(dataSequence.substring(2, 4))) + "." +
                String.format("%03d", Converter.hex2Dec(dataSequence.substring(4, 6))) + "." +
                String.format("%03d", Converter.hex2Dec(dataSequence.substring(6, 8))));
    }

}
