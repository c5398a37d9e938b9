/*
 * Realm-stored device record identified only by its id, which is the primary key, so two stored
 * devices cannot share an id.
 */
package com.altarel.geist.app.device;

import com.altarel.geist.domain.device.DeviceInterface;

import io.realm.DeviceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Device extends RealmObject implements
        DeviceInterface,
        DeviceRealmProxyInterface {

    @PrimaryKey
    private String id;

    @Override
    public String getId() {
        // Getters and setters go through the realm accessors, which Realm's proxy overrides for
        // managed objects.
        return realmGet$id();
    }

    @Override
    public void setId(String id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
