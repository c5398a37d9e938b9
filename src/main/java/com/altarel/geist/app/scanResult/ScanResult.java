/*
 * Realm-persisted scan result holding a data sequence string, its creation date and a link to the
 * Device it came from. It fulfils ScanResultInterface with plain getters and setters, and
 * delegates CSV output to a ScanResultsConverter passed in by the caller.
 */
package com.altarel.geist.app.scanResult;

import com.altarel.geist.app.csv.ScanResultsConverter;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.domain.device.DeviceInterface;
import com.altarel.geist.domain.scanResult.ScanResultInterface;

import io.realm.RealmObject;

import java.util.Date;

public class ScanResult extends RealmObject implements ScanResultInterface {
    private Date createdAt;

    private String dataSequence;

    /**
     * Stored as the concrete Device so Realm can keep it as a link to another stored object.
     */
    private Device device;

    @Override
    public String getDataSequence() {
        return dataSequence;
    }

    @Override
    public void setDataSequence(String dataSequence) {
        this.dataSequence = dataSequence;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void setDevice(DeviceInterface device) {
        // Accepts the interface type but casts, so only Device instances can be assigned; others
        // throw ClassCastException.
        this.device = (Device)device;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String convertToCSVString(ScanResultsConverter scanResultsConverter) {
        // The converter receives this whole object and decides the CSV layout itself.
        return scanResultsConverter.convert(this);
    }
}
