package com.altarel.geist;

import android.app.Application;

import io.realm.Realm;

/**
 * The app's start: Realm is initialised before any repository opens it.
 */
public class GeistApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
