/*
 * Unchecked domain error with a fixed message, thrown by CircuitFactory when a circuit slice is
 * not 19 characters.
 */
package com.altarel.geist.domain.circuit.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectCircuitDataSequenceLengthException extends DomainException{

    public IncorrectCircuitDataSequenceLengthException() {
        super("Incorrect Circuit dataSequence length");
    }

}
