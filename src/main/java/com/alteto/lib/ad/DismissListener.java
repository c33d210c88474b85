package com.alteto.lib.ad;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final LikeCmd likeCmd;

    DismissListener(final LikeCmd likeCmd) {
        this.likeCmd = likeCmd;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
