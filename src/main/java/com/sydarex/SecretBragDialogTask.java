/*
 * Shows a dialog with the secret brag title and message; OK leads to the mail listener and cancel
 * to a listener that does nothing.
 */
package com.sydarex;

import android.app.AlertDialog;

import com.sydarex.free.R;

class SecretBragDialogTask implements Runnable { 
    final GameViewHolder holder;

    SecretBragDialogTask(GameViewHolder holder) { this.holder = holder; } 

    public void run() {
        // Builds the dialog on the holder's activity, so this must run on the UI thread.
        new AlertDialog.Builder(holder.view.activity)
            .setTitle(R.string.secret_brag_title)
            .setMessage(R.string.secret_brag_message)
            .setPositiveButton(android.R.string.ok,
                    new SecretBragMailListener(this))
            .setNegativeButton(android.R.string.cancel,
                    new SecretBragCancelListener(this))
            .show();
    }
}
