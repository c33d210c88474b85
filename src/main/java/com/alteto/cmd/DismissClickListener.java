package com.alteto.cmd;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final HodoCmd hodoCmd;

    DismissClickListener(HodoCmd hodocmd)
    {
        hodoCmd = hodocmd;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int j)
    {
        dialoginterface.dismiss();
    }
}
