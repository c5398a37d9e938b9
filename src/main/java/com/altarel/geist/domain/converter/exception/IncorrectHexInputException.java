/*
 * Unchecked domain error with a fixed message, raised whenever Converter cannot parse a hex
 * string.
 */
package com.altarel.geist.domain.converter.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectHexInputException extends DomainException {

    public IncorrectHexInputException(){
        super("Incorrect Hex Input");
    }

}
