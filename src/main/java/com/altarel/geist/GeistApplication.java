package com.altarel.geist;

import android.app.Application;
import android.preference.PreferenceManager;

import io.realm.Realm;

/**
 * The app's start: Realm is initialised before any repository opens it, and the card display
 * settings get their defaults (every reading shown) until the user changes them.
 */
public class GeistApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    }
}
