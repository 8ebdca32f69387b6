/*
 * When a device row is tapped, returns the device at that position as the "device" extra with
 * result code 1, then closes the chooser.
 */
package com.sydarex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DeviceSelectListener implements AdapterView.OnItemClickListener {
    final BluetoothChooser chooser;

    DeviceSelectListener(BluetoothChooser chooser) {
        this.chooser = chooser;
    }

    public void onItemClick(AdapterView view, View v, int position, long id) {
        Intent result = new Intent();
        result.putExtra("device", chooser.devices.get(position));
        chooser.setResult(1, result);
        chooser.finish();
    }
}
