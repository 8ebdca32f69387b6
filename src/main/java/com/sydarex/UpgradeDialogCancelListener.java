/*
 * Does nothing on click; pressing the button already closes the dialog.
 */
package com.sydarex;

import android.content.DialogInterface;

class UpgradeDialogCancelListener implements DialogInterface.OnClickListener { 
    final UpgradeDialogTask dialogTask;

    UpgradeDialogCancelListener(UpgradeDialogTask dialogTask) { this.dialogTask = dialogTask; }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
