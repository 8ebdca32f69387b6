/*
 * On OK, opens the market page for this app's own package name, taken from the activity.
 */
package com.sydarex;

import android.content.DialogInterface;

class UpgradeDialogOkListener implements DialogInterface.OnClickListener { 
    final UpgradeDialogTask dialogTask;

    UpgradeDialogOkListener(UpgradeDialogTask dialogTask) { this.dialogTask = dialogTask; }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialogTask.holder.view.activity.openMarketPage(dialogTask.holder.view.activity.getPackageName());
    }
}
