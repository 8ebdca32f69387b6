/*
 * On OK, starts a view intent with a mailto URI that carries a fixed support address and subject,
 * leaving the choice of mail app to the system.
 */
package com.sydarex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SecretBragMailListener implements DialogInterface.OnClickListener { 
    final SecretBragDialogTask dialogTask;

    SecretBragMailListener(SecretBragDialogTask dialogTask) { this.dialogTask = dialogTask; }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialogTask.holder.view.activity.startActivity(
                new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mailto:support@levelserver.example" +
                        "?subject=DeadEnd 3D Secret Level")));
    }
}
