/*
 * Unchecked domain error with a fixed message, raised by Converter.hex2ASCII when given more than
 * two hex digits.
 */
package com.altarel.geist.domain.converter.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectHexInputLengthException extends DomainException {

    public IncorrectHexInputLengthException(){
        super("Incorrect Hex Input length");
    }

}
