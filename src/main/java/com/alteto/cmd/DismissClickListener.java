/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the held HodoCmd
 * reference is not read here.
 */
package com.alteto.cmd;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final HodoCmd hodoCmd;

    DismissClickListener(HodoCmd hodoCmd)
    {
        this.hodoCmd = hodoCmd;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
