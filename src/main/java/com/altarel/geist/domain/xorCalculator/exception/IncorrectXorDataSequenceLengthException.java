/*
 * Domain exception for an Xor data sequence of the wrong length, carrying a fixed message.
 */
package com.altarel.geist.domain.xorCalculator.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectXorDataSequenceLengthException extends DomainException {

    public IncorrectXorDataSequenceLengthException() {
        super("Incorrect Xor dataSequence length");
    }
}
