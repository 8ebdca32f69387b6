/*
 * Stores the connected billing binder in the downloader and, if the download thread has already
 * asked for a restore, starts one on a BillingRestoreThread.
 */
package com.sydarex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

class BillingServiceConnection implements ServiceConnection {
    final LevelDownloader downloader;

    BillingServiceConnection(LevelDownloader downloader_) { downloader = downloader_; }

    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("de3d", "Service Connected");
        boolean pending;

        synchronized (downloader) {
            downloader.billingService = com.a.a.a.b.a(service);
            try {
                int result = downloader.billingService.a(3,
                        downloader.application.getPackageName(),
                        "inapp");
                // The result is only logged; a RemoteException is printed and setup continues.
                Log.d("de3d", "iapp result " + result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Read and cleared in the same locked block that stores billingService, which pairs
            // with LevelDownloadThread's check so whichever side runs second starts the restore.
            pending = downloader.billingPending;
            downloader.billingPending = false;
        }

        if (pending) {
            new BillingRestoreThread(this).start();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        Log.d("de3d", "Service Disconnected");
    }
}
