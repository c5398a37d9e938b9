/*
 * Unchecked base class for the domain errors here, so callers can catch one type and need no
 * throws clauses.
 */
package com.altarel.geist.domain.exception;

public abstract class DomainException extends RuntimeException {

    public DomainException(String message) {
        super(message);
    }

}
