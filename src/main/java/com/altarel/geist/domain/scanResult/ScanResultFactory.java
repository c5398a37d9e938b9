/*
 * Creates a scan result of a caller-chosen implementation class and fills in all three fields, so
 * every result it returns is fully populated.
 */
package com.altarel.geist.domain.scanResult;

import com.altarel.geist.domain.device.DeviceInterface;

import java.util.Date;

public class ScanResultFactory {

    public static ScanResultInterface create(Class<? extends ScanResultInterface> scanResultInterface, String dataSequence, DeviceInterface device, Date date) throws IllegalAccessException, InstantiationException {
        // The class needs an accessible no-arg constructor; reflection failures propagate as the
        // declared checked exceptions.
        ScanResultInterface scanResult = scanResultInterface.newInstance();
        scanResult.setDataSequence(dataSequence);
        scanResult.setDevice(device);
        scanResult.setCreatedAt(date);
        return scanResult;
    }

}
