/*
 * On click, opens the system Bluetooth settings screen from the chooser through the
 * BLUETOOTH_SETTINGS intent action.
 */
package com.sydarex;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final BluetoothChooser chooser;

    SettingsClickListener(BluetoothChooser chooser) {
        this.chooser = chooser;
    }

    public void onClick(View button) {
        chooser.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }
}
