/*
 * Does nothing on click; an AlertDialog closes on its own when a button is pressed, so cancel
 * needs no action.
 */
package com.sydarex;

import android.content.DialogInterface;

class SecretBragCancelListener implements DialogInterface.OnClickListener { 
    final SecretBragDialogTask dialogTask;

    SecretBragCancelListener(SecretBragDialogTask dialogTask) { this.dialogTask = dialogTask; }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
