/*
 * Runs the downloader's purchase restore on its own thread, away from the billing connection
 * callback.
 */
package com.sydarex;

class BillingRestoreThread extends Thread {
    final BillingServiceConnection connection;

    BillingRestoreThread(BillingServiceConnection connection_) {
        super();
        connection = connection_;
    }

    public void run() { connection.downloader.restorePurchases(); }
}
