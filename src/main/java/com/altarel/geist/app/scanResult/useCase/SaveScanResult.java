/*
 * Stores a device and a newly built scan result for it in one call. It saves the device through
 * DevicesRepository, has ScanResultFactory build a result of the requested class from the data
 * sequence, device and date, saves that result through ScanResultsRepository and returns it.
 */
package com.altarel.geist.app.scanResult.useCase;

import com.altarel.geist.domain.device.DeviceInterface;
import com.altarel.geist.domain.device.DevicesRepository;
import com.altarel.geist.domain.scanResult.ScanResultFactory;
import com.altarel.geist.domain.scanResult.ScanResultInterface;
import com.altarel.geist.domain.scanResult.ScanResultsRepository;

import java.util.Date;

public class SaveScanResult {
    private ScanResultsRepository scanResultsRepository;
    private DevicesRepository devicesRepository;

    public SaveScanResult(
        ScanResultsRepository scanResultsRepository,
        DevicesRepository devicesRepository
    ) {
        this.scanResultsRepository = scanResultsRepository;
        this.devicesRepository = devicesRepository;
    }

    /**
     * With RealmScanResultsRepository behind it, scanResultClass must be ScanResult, because that
     * repository's save casts to it.
     */
    public ScanResultInterface execute(
        Class<? extends ScanResultInterface> scanResultClass,
        String dataSequence,
        Date createdAt,
        DeviceInterface device
    ) throws InstantiationException, IllegalAccessException {
        // The device is stored before the result that refers to it is built and saved.
        devicesRepository.save(device);
        ScanResultInterface scanResult = ScanResultFactory
            .create(scanResultClass, dataSequence, device, createdAt);
        scanResultsRepository.save(scanResult);
        // The same instance handed to the repository is returned.
        return scanResult;
    }
}
