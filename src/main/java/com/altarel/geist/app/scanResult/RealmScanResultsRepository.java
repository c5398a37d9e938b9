/*
 * Reads, writes and deletes Realm-stored ScanResult rows on behalf of the domain
 * ScanResultsRepository interface. A result is looked up by the pair of its device id and creation
 * date, since the query fields carry no primary key. Each read passes the stored row's data
 * sequence, device and date to ScanResultFactory with ScanResult.class and returns the factory's
 * object rather than the live row. Writes and deletes each run inside their own begin/commit
 * transaction on the single Realm held by the instance.
 */
package com.altarel.geist.app.scanResult;

import com.altarel.geist.domain.device.DeviceInterface;
import com.altarel.geist.domain.scanResult.ScanResultFactory;
import com.altarel.geist.domain.scanResult.ScanResultInterface;
import com.altarel.geist.domain.scanResult.ScanResultsRepository;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmScanResultsRepository implements ScanResultsRepository {
    /**
     * Opened once when the repository is built and shared by every method; Realm instances are
     * bound to the thread that opened them, so calls must come from that thread.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Override
    public ScanResultInterface getOneByDeviceAndDate(DeviceInterface device, Date createdAt)
        throws InstantiationException, IllegalAccessException {
        // Matching on both device id and exact createdAt; if several rows share that pair,
        // findFirst picks just one of them.
        ScanResultInterface scr = realm
            .where(ScanResult.class)
            .equalTo("device.id", device.getId())
            .equalTo("createdAt", createdAt)
            .findFirst();
        // No matching row gives null to the caller instead of an exception.
        if (scr == null) return null;
        // The caller gets the factory's result, built from the row's three fields, not the Realm
        // row itself.
        return ScanResultFactory
            .create(
                ScanResult.class,
                scr.getDataSequence(),
                scr.getDevice(),
                scr.getCreatedAt()
            );
    }

    @Override
    public List<ScanResultInterface> getAllByDevice(DeviceInterface device)
        throws InstantiationException, IllegalAccessException {
        List<ScanResultInterface> scanResults = new ArrayList<>();

        RealmResults<ScanResult> realmScanResults = realm
            .where(ScanResult.class)
            .equalTo("device.id", device.getId())
            .findAll();
        // Every row for the device is rebuilt the same way; a device with no rows yields an empty
        // list, never null.
        for (ScanResultInterface scr : realmScanResults) {
            scanResults.add(ScanResultFactory.create(
                ScanResult.class,
                scr.getDataSequence(),
                scr.getDevice(),
                scr.getCreatedAt()
            ));
        }
        return scanResults;
    }

    @Override
    public List<ScanResultInterface> getAll()
        throws InstantiationException, IllegalAccessException {
        List<ScanResultInterface> scanResults = new ArrayList<>();
        RealmResults<ScanResult> realmScanResults = realm.where(ScanResult.class).findAll();
        for (ScanResultInterface scr : realmScanResults) {
            scanResults.add(ScanResultFactory.create(
                ScanResult.class,
                scr.getDataSequence(),
                scr.getDevice(),
                scr.getCreatedAt()
            ));
        }
        return scanResults;
    }

    @Override
    public void save(ScanResultInterface scannedResult) {
        realm.beginTransaction();
        // The cast requires callers to pass a ScanResult; any other ScanResultInterface
        // implementation throws ClassCastException before the commit is reached.
        realm.insertOrUpdate((ScanResult) scannedResult);
        realm.commitTransaction();
    }

    @Override
    public void delete(ScanResultInterface scannedResult) {
        realm.beginTransaction();
        // The row to remove is found by the same device id and createdAt pair used by
        // getOneByDeviceAndDate, not by object identity.
        realm
            .where(ScanResult.class)
            .equalTo("device.id", scannedResult.getDevice().getId())
            .equalTo("createdAt", scannedResult.getCreatedAt())
            .findFirst().deleteFromRealm();
        realm.commitTransaction();
    }
}
