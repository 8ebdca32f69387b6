/*
 * Shows an alert dialog asking for an upgrade; yes opens the app's market page and no does
 * nothing.
 */
package com.sydarex;

import android.app.AlertDialog;

import com.sydarex.free.R;

class UpgradeDialogTask implements Runnable { 
    final GameViewHolder holder;

    UpgradeDialogTask(GameViewHolder holder) { this.holder = holder; } 

    public void run() {
        // Built on the holder's activity, so this must run on the UI thread.
        new AlertDialog.Builder(holder.view.activity)
        .setTitle(R.string.please_upgrade_title)
        .setMessage(R.string.please_upgrade_message)
        .setPositiveButton(android.R.string.yes, new UpgradeDialogOkListener(this))
        .setNegativeButton(android.R.string.no, new UpgradeDialogCancelListener(this))
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
    }
}
