/*
 * Runs the downloader's startup work once on its own thread: an optional list fetch, then
 * releasing the startup hold so the app's ad ratio gets applied, then refreshing pack files,
 * pruning stale ones and restoring purchases.
 */
package com.sydarex;

import android.util.Log;

class LevelDownloadThread extends Thread {
    final LevelDownloader downloader;
    final boolean fetchFirst;

    LevelDownloadThread(LevelDownloader downloader_, boolean fetch) {
        super();
        downloader = downloader_;
        fetchFirst = fetch;
    }

    public void run() {
        /* Fetch might take a while, so take care not to hold the
         * mutex while doing it.
         */
        if (fetchFirst) {
            downloader.fetchLevelPacks();
        }

        boolean serviceReady;

        synchronized (downloader) {
            // Cleared only after the fetch, so a parked app gets adRatio from the newest list;
            // from now on setApp applies it directly.
            downloader.startupPending = false;
            if (downloader.pendingApp != null) {
                SydaRexFreeApplication app = downloader.pendingApp;
                downloader.pendingApp = null;
                app.setAdRatio(downloader.adRatio);
            }
        }

        downloader.updatePacks();
        downloader.removeStalePacks();

        /* Figure out whether the service is already connected, or we have to
         * perform the restore transaction when it connects.
         */
        synchronized (downloader) {
            // Uses the same lock as onServiceConnected, so either the service is already here or
            // the flag is set before that callback reads it.
            serviceReady = downloader.billingService != null;
            if (!serviceReady) {
                downloader.billingPending = true;
            }
        }
        if (serviceReady) downloader.restorePurchases();

        Log.d("de3d", "LevelDownloader Finishing");
    }
}
