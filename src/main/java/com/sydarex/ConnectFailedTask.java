/*
 * Dismisses the owner's progress dialog and shows a long toast with the connect-failed string.
 */
package com.sydarex;

import android.widget.Toast;

import com.sydarex.free.R;

class ConnectFailedTask implements Runnable {
    final BluetoothNetBackend owner;

    ConnectFailedTask(BluetoothNetBackend owner) {
        this.owner = owner;
    }

    public void run() {
        owner.progressDialog.dismiss();
        Toast.makeText(owner.activity, owner.resources.getString(R.string.connect_failed), Toast.LENGTH_LONG).show();
    }
}
