/*
 * Holds the process-wide application object and the shared engine storage. getInstance returns the
 * object set in onCreate. The renderer, network and connect code lock its monitor around engine
 * calls. getStorage loads the datapack and levels assets into memory on first use and wraps them
 * in an aggregate with a JPEG decoder. refreshLevelList rebuilds that aggregate and tells the
 * current activity's engine to update its level list.
 */
package com.sydarex;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.sydarex.cpp.DE3DAggregateStorageManager;
import com.sydarex.cpp.DE3DMemoryDatapackStorageManager;
import com.sydarex.cpp.DE3DStorageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GameApplication extends Application {

    protected DE3DAggregateStorageManager storage = null;
    private DE3DStorageManager datapackStorage;
    private DE3DStorageManager levelsStorage;
    protected SydaRexActivity activity = null;
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static GameApplication instance = null;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    /**
     * Synchronized, so concurrent first calls build the storage only once, and every later call
     * returns the same aggregate.
     */
    public synchronized DE3DStorageManager getStorage() {
        if (storage == null) {
            datapackStorage = loadStorage(true, "datapack");
            levelsStorage = loadStorage(true, "levels");
            storage = new DE3DAggregateStorageManager();
            storage.AddImageDecoder(new JpegImageDecoder());
            rebuildStorage();
        }
        return storage;
    }

    public synchronized void setActivity(SydaRexActivity activity) {
        this.activity = activity;
    }

    public synchronized void clearActivity(SydaRexActivity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public static GameApplication getInstance() {
        return instance;
    }

    /**
     * Clears first so that repeated rebuilds don't add the two managers again. storage must
     * already exist, which getStorage ensures.
     */
    protected void rebuildStorage() {
        storage.Clear();
        storage.AddStorageManager(datapackStorage);
        storage.AddStorageManager(levelsStorage);
    }

    /**
     * Locks the same monitor as setActivity and clearActivity, so the activity can't be swapped
     * out part-way through the update.
     */
    public synchronized void refreshLevelList() {
        rebuildStorage();
        if (activity != null) {
            activity.gameView.engine.UpdateLevelList();
        }
    }

    /**
     * Reads the whole asset, or the private file when fromAssets is false, into memory in
     * 8192-byte chunks. It returns a memory storage manager over those bytes. It returns null when
     * the stream reports 0 available bytes or when opening or reading throws an IOException.
     */
    protected DE3DStorageManager loadStorage(boolean fromAssets, String name) {
        try {
            InputStream datapackStream;
            if (fromAssets) {
                datapackStream = getAssets().open(name, AssetManager.ACCESS_STREAMING);
            } else {
                datapackStream = openFileInput(name);
            }
            try {
                Log.d("DE3D", "datapack: " + datapackStream.available());
                if (datapackStream.available() != 0) {
                    ByteArrayOutputStream datapack = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = datapackStream.read(buffer)) != -1; ) {
                        datapack.write(buffer, 0, n);
                    }
                    return new DE3DMemoryDatapackStorageManager(datapack.toByteArray());
                }
            } finally {
                datapackStream.close();
            }
        } catch (IOException e) {
            Log.d("DE3D", "datapack load failed.");
        }
        return null;
    }

}
