/*
 * Loads and stores the app's single Settings row in Realm. get falls back to a fresh id and zero
 * exposure when nothing is stored, and always returns a factory-built Settings object;
 * saveSettings writes one back in its own transaction.
 */
package com.altarel.geist.app.settings;

import com.altarel.geist.domain.settings.SettingsFactory;
import com.altarel.geist.domain.settings.SettingsInterface;

import io.realm.Realm;

import java.util.UUID;

public class RealmSettingsRepository {
    private final Realm realm = Realm.getDefaultInstance();

    public SettingsInterface get() throws InstantiationException, IllegalAccessException {
        SettingsInterface settings = realm.where(Settings.class).findFirst();
        String id;
        int exposure;
        // Nothing is written here, so until saveSettings runs, each call to get produces a
        // different random id.
        if (settings == null) {
            id = UUID.randomUUID().toString();
            exposure = 0;
        } else {
            id = settings.getId();
            exposure = settings.getExposure();
        }
        return SettingsFactory.create(Settings.class, id, exposure);
    }

    public void saveSettings(SettingsInterface settings) {
        realm.beginTransaction();
        // Settings has a primary key on id, so saving an object whose id is already stored
        // replaces that row.
        realm.insertOrUpdate((Settings) settings);
        realm.commitTransaction();
    }
}
