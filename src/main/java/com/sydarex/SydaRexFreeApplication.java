/*
 * Adds downloaded level packs to the application's storage and picks an ad provider once an ad
 * ratio is known. rebuildStorage reads a colon-separated pack list from preferences and adds each
 * pack that loads to the aggregate storage. The ratio and the activity may arrive in either order;
 * each synchronized setter posts an AdSelectTask when the other one is already present.
 */
package com.sydarex;

import android.content.Context;

import com.sydarex.cpp.DE3DStorageManager;

import java.util.ArrayList;

public class SydaRexFreeApplication extends GameApplication {
    /** Keeps the installed packs' storage alive while the aggregate storage holds them. */
    private final ArrayList<DE3DStorageManager> packStorage = new ArrayList<DE3DStorageManager>();
    private float adRatio;
    private boolean adRatioKnown = false;

    /**
     * After the datapack and levels, adds every installed pack and preview that the level
     * downloader registered in the "levels" preferences.
     */
    @Override
    protected void rebuildStorage() {
        super.rebuildStorage();
        // Cleared first, so a rebuild drops packs that are no longer listed.
        packStorage.clear();
        // Example: "a::b" splits into a, an empty name and b, and the empty name is skipped; a
        // missing preference gives one empty name, which adds nothing.
        String levelPacks = getSharedPreferences("levels", Context.MODE_PRIVATE).getString("levelpacks", "");
        for (String name : levelPacks.split(":")) {
            if (name.isEmpty()) continue;
            DE3DStorageManager pack = loadStorage(false, name);
            // A pack that fails to load is left out.
            if (pack != null) {
                packStorage.add(pack);
                storage.AddStorageManager(pack);
            }
        }
    }

    @Override
    public synchronized void setActivity(SydaRexActivity activity) {
        super.setActivity(activity);
        if (adRatioKnown) {
            activity.runOnUiThread(new AdSelectTask(this, adRatio, activity));
        }
    }

    /** Called once the level-pack list gives the ad ratio; picks the ad provider. */
    public synchronized void setAdRatio(float ratio) {
        adRatio = ratio;
        adRatioKnown = true;
        if (activity != null) {
            activity.runOnUiThread(new AdSelectTask(this, ratio, activity));
        }
    }
}
