/*
 * Shows the bonded Bluetooth devices by name in a list and hands the user's choice back to the
 * caller. The settings button opens the system Bluetooth settings, as BluetoothTest checks. The
 * devices list and the names adapter are filled in the same loop, so a list position names the
 * device at the same index, and DeviceSelectListener and SettingsClickListener work through this
 * activity.
 */
package com.sydarex;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sydarex.free.R;

import java.util.ArrayList;

/** Lists the bonded devices; picking one gives result 1 with the device. */
public class BluetoothChooser extends Activity {
    /**
     * Filled in the same order as the names adapter, so list row i shows the name of
     * devices.get(i).
     */
    final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooser);
        ArrayAdapter<String> names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        // getBondedDevices returns a Set, so the row order is not fixed; BluetoothTest finds the
        // peer's row by name for this reason.
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            devices.add(device);
            names.add(device.getName());
        }
        ListView list = findViewById(R.id.devices);
        list.setAdapter(names);
        list.setOnItemClickListener(new DeviceSelectListener(this));
        findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
    }
}
