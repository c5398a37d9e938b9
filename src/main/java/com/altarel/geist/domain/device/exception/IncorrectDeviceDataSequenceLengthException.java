/*
 * Unchecked domain error with a fixed message, thrown by DeviceFactory when a device slice is not
 * 12 characters.
 */
package com.altarel.geist.domain.device.exception;

import com.altarel.geist.domain.exception.DomainException;

public class IncorrectDeviceDataSequenceLengthException extends DomainException {

    public IncorrectDeviceDataSequenceLengthException() {
        super("Incorrect Device dataSequence length");
    }

}
