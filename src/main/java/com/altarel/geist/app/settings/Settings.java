/*
 * Realm-persisted settings record made of a string id and an integer exposure, exposed through
 * SettingsInterface accessors.
 */
package com.altarel.geist.app.settings;

import com.altarel.geist.domain.settings.SettingsInterface;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Settings extends RealmObject implements SettingsInterface {
    /**
     * The primary key lets insertOrUpdate in RealmSettingsRepository overwrite the row with the
     * same id.
     */
    @PrimaryKey
    private String id;
    private int exposure;

    @Override
    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    @Override
    public int getExposure() {
        return exposure;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
