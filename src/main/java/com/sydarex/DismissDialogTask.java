/*
 * Closes the progress dialog of the connect thread's owner; ConnectThread posts it to the UI
 * thread.
 */
package com.sydarex;

class DismissDialogTask implements Runnable {
    final ConnectThread connectThread;

    DismissDialogTask(ConnectThread connectThread) {
        this.connectThread = connectThread;
    }

    public void run() {
        connectThread.owner.progressDialog.dismiss();
    }
}
