/*
 * Stores and looks up devices in the default Realm opened at construction. Reads hand back devices
 * built by DeviceFactory from the stored id rather than the Realm objects. Writes run inside their
 * own transactions.
 */
package com.altarel.geist.app.device;

import com.altarel.geist.domain.device.DeviceFactory;
import com.altarel.geist.domain.device.DeviceInterface;
import com.altarel.geist.domain.device.DevicesRepository;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmDevicesRepository implements DevicesRepository {

    private final Realm realm;

    public RealmDevicesRepository() {
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public DeviceInterface getOneById(String id) throws InstantiationException, IllegalAccessException {
        Device deviceResult = realm.where(Device.class).equalTo("id", id).findFirst();
        // Returns null when no device has that id.
        return deviceResult == null ? null : DeviceFactory.create(Device.class, deviceResult.getId());
    }

    @Override
    public List<DeviceInterface> getAll() throws InstantiationException, IllegalAccessException {
        ArrayList<DeviceInterface> devicesList = new ArrayList<>();

        RealmResults<Device> devicesResults = realm.where(Device.class).findAll();
        for (Device device : devicesResults) {
            devicesList.add(DeviceFactory.create(Device.class, device.getId()));
        }

        return devicesList;
    }

    @Override
    public void save(DeviceInterface device) {
        // Realm rejects writes outside a transaction, so each change is wrapped in begin and
        // commit.
        realm.beginTransaction();
        // Only Device instances can be saved and any other type fails the cast; an existing id is
        // overwritten rather than duplicated.
        realm.insertOrUpdate((Device) device);
        realm.commitTransaction();
    }

    @Override
    public void delete(DeviceInterface device) {
        // Deletes the stored Device with the same id, so a copy made by the factory, like the ones
        // returned by the getters here, can be passed.
        realm.beginTransaction();
        realm.where(Device.class).equalTo("id", device.getId()).findFirst().deleteFromRealm();
        realm.commitTransaction();
    }
}
