/*
 * Domain error that IPFactory throws when input is shorter than IP.IP_SEQUENCE_LENGHT.
 */
package com.altarel.geist.domain.set.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectIPDataSequenceLengthException extends DomainException {
    public IncorrectIPDataSequenceLengthException() {
        super("Incorrect dataSequence length");
    }
}
