/*
 * Holds the process-wide objects that activities reach through getInstance: the names database
 * helper and the ad manager.
 */
package com.pelnerex.namemeaning;

import android.app.Application;

import com.ads.AdManager;
import com.pelnerex.namemeaning.db.NameDatabaseHelper;

/**
 * Copies the bundled names database on start and opens it, and starts the ad manager.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private NameDatabaseHelper database;
    private AdManager manager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance is set first, so anything called from the later steps can already
        // reach the application.
        instance = this;
        database = NameDatabaseHelper.getInstance(this);
        // initDatabase runs before openDatabase, so the database is opened only after the copy
        // step.
        database.initDatabase();
        database.openDatabase();
        manager = new AdManager(this);
    }

    public NameDatabaseHelper getDatabase() {
        return database;
    }

    public AdManager getManager() {
        return manager;
    }
}
