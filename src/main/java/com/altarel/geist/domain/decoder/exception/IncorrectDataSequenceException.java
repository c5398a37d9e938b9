/*
 * Unchecked domain error with a fixed message, thrown by DecodeService when the computed XOR does
 * not match the trailing checksum.
 */
package com.altarel.geist.domain.decoder.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectDataSequenceException extends DomainException {

    public IncorrectDataSequenceException() {
        super("Incorrect dataSequence");
    }

}
