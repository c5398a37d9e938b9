/*
 * Storage contract for scan results. Results can be queried by device, or by device and timestamp
 * together, and the read methods may instantiate result classes by reflection.
 */
package com.altarel.geist.domain.scanResult;

import com.altarel.geist.domain.device.DeviceInterface;

import java.util.Date;
import java.util.List;

public interface ScanResultsRepository {

    List<ScanResultInterface> getAll() throws InstantiationException, IllegalAccessException;

    void save(ScanResultInterface scanResult);

    void delete(ScanResultInterface scanResultToBeDeleted);

    List<ScanResultInterface> getAllByDevice(DeviceInterface device) throws InstantiationException, IllegalAccessException;

    /**
     * A result is looked up by the pair of device and date; behaviour when nothing matches is left
     * to the implementation.
     */
    ScanResultInterface getOneByDeviceAndDate(DeviceInterface device, Date date) throws InstantiationException, IllegalAccessException;

}
