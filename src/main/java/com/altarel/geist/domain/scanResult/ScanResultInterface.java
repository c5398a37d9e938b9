/*
 * Contract for a stored scan result. Implementations provide bean-style access to the data
 * sequence, the device and the timestamp, plus their own CSV rendering.
 */
package com.altarel.geist.domain.scanResult;

import com.altarel.geist.app.csv.ScanResultsConverter;
import com.altarel.geist.domain.device.DeviceInterface;

import java.util.Date;

public interface ScanResultInterface {

    String getDataSequence();

    void setDataSequence(String dataSequence);

    DeviceInterface getDevice();

    void setDevice(DeviceInterface device);

    Date getCreatedAt();

    void setCreatedAt(Date date);

    /**
     * Rendering is delegated to each implementation, which receives the converter as a parameter.
     */
    String convertToCSVString(ScanResultsConverter scanResultsConverter);
}
