/*
 * Shows a long toast with the partner-needs-upgrade message on the holder's activity.
 */
package com.sydarex;

import android.widget.Toast;

import com.sydarex.free.R;

class PartnerUpgradeToast implements Runnable {
    final GameViewHolder holder;

    PartnerUpgradeToast(GameViewHolder holder) { this.holder = holder; }

    public void run() {
        // Toast.makeText needs a thread with a Looper, so this runs on the UI thread.
        Toast.makeText(holder.view.activity,
                R.string.partner_needs_upgrade,
                Toast.LENGTH_LONG)
            .show();
    }
}
