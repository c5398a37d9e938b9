/*
 * Mutable record of a single scan: the raw data sequence, the device it belongs to and the time it
 * was taken. ScanResultFactory fills it through the setters after reflective creation.
 */
package com.altarel.geist.domain.scanResult;

import com.altarel.geist.app.csv.ScanResultsConverter;
import com.altarel.geist.domain.device.DeviceInterface;

import java.util.Date;

public class ScanResult implements ScanResultInterface {

    /**
     * The undecoded hex string, in the form DecodeService accepts.
     */
    private String dataSequence;
    private DeviceInterface device;
    private Date createdAt;


    @Override
    public String getDataSequence() {
        return dataSequence;
    }

    @Override
    public void setDataSequence(String dataSequence) {
        this.dataSequence = dataSequence;
    }

    @Override
    public DeviceInterface getDevice() {
        return device;
    }

    @Override
    public void setDevice(DeviceInterface device) {
        this.device = device;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        // The Date reference is stored as given, so later changes to that Date object show up
        // here.
        this.createdAt = createdAt;
    }

    @Override
    public String convertToCSVString(ScanResultsConverter scanResultsConverter) {
        return null;
    }
}
