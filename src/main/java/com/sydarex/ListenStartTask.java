/*
 * While the owner is listening, reports Bluetooth status to the listener under the application
 * lock, choosing the message by adapter state. A missing or disabled adapter gives a disabled
 * notice with an enable prompt. An adapter that is not discoverable gives a discovery prompt.
 * Otherwise both strings are blank. It then turns on continuous rendering so the change is drawn.
 */
package com.sydarex;

import android.bluetooth.BluetoothAdapter;

import com.sydarex.free.R;

class ListenStartTask implements Runnable {
    final BluetoothNetBackend owner;

    ListenStartTask(BluetoothNetBackend owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.listening) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            synchronized (GameApplication.getInstance()) {
                // With no adapter, the explanation gets an empty string in place of the adapter
                // name.
                String explanation = owner.resources.getString(R.string.multiplayer_explanation, adapter != null ? adapter.getName() : "");
                if (adapter == null || !adapter.isEnabled()) {
                    owner.GetListener().ServerIsListening(owner.resources.getString(R.string.bluetooth_disabled), owner.resources.getString(R.string.enable_bluetooth), explanation);
                } else if (adapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                    owner.GetListener().ServerIsListening("", owner.resources.getString(R.string.enable_discovery), explanation);
                } else {
                    owner.GetListener().ServerIsListening("", "", explanation);
                }
            }
            owner.activity.gameView.setContinuousRendering(true);
            // This task runs again 2000 ms later through the same handler.
            owner.handler.postDelayed(owner.listenStatusTask, 2000);
        }
    }
}
