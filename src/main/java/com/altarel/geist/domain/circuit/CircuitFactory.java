/*
 * Turns one fixed-length hex slice into a Circuit by cutting it into five consecutive fields and
 * converting each field from hex to decimal with Converter.
 */
package com.altarel.geist.domain.circuit;

import com.altarel.geist.domain.circuit.exception.IncorrectCircuitDataSequenceLengthException;
import com.altarel.geist.domain.converter.Converter;

public class CircuitFactory {

    public static Circuit create(String dataSequence){
        // The length check runs first, so every substring below is in range; a null slice would
        // fail here with a NullPointerException.
        if (dataSequence.length() != Circuit.CIRCUIT_SEQUENCE_LENGTH){
            throw new IncorrectCircuitDataSequenceLengthException();
        }
        // Field widths are 3, 3, 4, 4 and 5 characters, which add up to 19; for example, a volts
        // field of "0E6" becomes 230. Bad digits raise IncorrectHexInputException.
        return new Circuit(
                Converter.hex2Dec(dataSequence.substring(0, 3)),
                Converter.hex2Dec(dataSequence.substring(3, 6)),
                Converter.hex2Dec(dataSequence.substring(6,10)),
                Converter.hex2Dec(dataSequence.substring(10,14)),
                Converter.hex2Dec(dataSequence.substring(14,19)));
    }

}
