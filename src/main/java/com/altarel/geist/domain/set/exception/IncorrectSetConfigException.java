/*
 * Domain error that SetConfigFactory throws when input is shorter than 52 characters.
 */
package com.altarel.geist.domain.set.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectSetConfigException extends DomainException {
    public IncorrectSetConfigException() {
        super("Incorrect dataSequence length");
    }
}
