package com.altarel.geist.domain.breaker;

import com.altarel.geist.domain.breaker.exception.IncorrectBreakerDataSequenceLengthException;
import com.altarel.geist.domain.converter.Converter;

public class BreakerFactory {
    public static Breaker create(String breakerDataSequence) {
        // Null input fails here on length(). Example: "A07B" gives index 10 and 123, shown as 12.3
        // A by AmpersFormatter.
        if (breakerDataSequence.length() != Breaker.BREAKER_SEQUENCE_LENGTH) {
            throw new IncorrectBreakerDataSequenceLengthException();
        }

        // First hex digit is the breaker index, the remaining three are the amps
        return new Breaker(
            Converter.hex2Dec(breakerDataSequence.substring(0, 1)),
            Converter.hex2Dec(breakerDataSequence.substring(1, 4))
        );
    }
}
