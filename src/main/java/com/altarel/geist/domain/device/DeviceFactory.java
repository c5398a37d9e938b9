/*
 * Builds DeviceInterface instances by reflection: create sets a given id directly, while
 * decodeAndCreate first derives the id from a 12-character hex slice.
 */
package com.altarel.geist.domain.device;

import com.altarel.geist.domain.converter.Converter;
import com.altarel.geist.domain.device.exception.IncorrectDeviceDataSequenceLengthException;

public class DeviceFactory {

    /**
     * Expected device slice length; DecodeService also uses it to cut characters 8 to 19.
     */
    public static int DEVICE_SEQUENCE_LENGTH = 12;

    public static DeviceInterface create(Class<? extends DeviceInterface> deviceInterface, String id) throws IllegalAccessException, InstantiationException {
        // Needs an accessible no-arg constructor; InstantiationException and
        // IllegalAccessException pass straight to the caller.
        DeviceInterface device = deviceInterface.newInstance();
        device.setId(id);
        return device;
    }

    public static DeviceInterface decodeAndCreate(Class<? extends DeviceInterface> deviceInterface, String dataSequence) throws InstantiationException, IllegalAccessException {
        if (dataSequence.length() != DEVICE_SEQUENCE_LENGTH) {
            throw new IncorrectDeviceDataSequenceLengthException();
        }
        // The first two byte pairs become one character each (for example "41" becomes "A"), and
        // the last eight characters are kept verbatim, so the id is ten characters long.
        String id = Converter.hex2ASCII(dataSequence.substring(0, 2))
                + Converter.hex2ASCII(dataSequence.substring(2, 4))
                + dataSequence.substring(4, 12);
        return create(deviceInterface, id);
    }


}
