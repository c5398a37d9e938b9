/*
 * Domain error that FrameDefinition.getSubtitle throws for a negative circuit index.
 */
package com.altarel.geist.domain.set.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectCircuitNumberException extends DomainException {
    public IncorrectCircuitNumberException() {
        super("Circuit number cannot be negative");
    }
}
