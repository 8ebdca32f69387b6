/*
 * Dialog button listener whose onClick does nothing, for buttons that need no action beyond the
 * dialog's own handling.
 */
package com.sydarex;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final SydaRexActivity activity;

    NoOpDialogListener(SydaRexActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
