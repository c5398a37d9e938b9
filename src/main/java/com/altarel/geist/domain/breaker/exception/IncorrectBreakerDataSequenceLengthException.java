/*
 * Unchecked domain error with a fixed message, signalling that a breaker data slice had an
 * unexpected length.
 */
package com.altarel.geist.domain.breaker.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectBreakerDataSequenceLengthException extends DomainException {


    public IncorrectBreakerDataSequenceLengthException() {
        super("Incorrect Breaker dataSequence length");
    }

}
