package com.alteto.lib.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows toasts for a download's progress: 0 started, 1 or 2 done.
 */
final class DownloadToastHandler extends Handler {
    final LikeCmd likeCmd;

    DownloadToastHandler(final LikeCmd likeCmd, final Looper looper) {
        super(looper);
        this.likeCmd = likeCmd;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(likeCmd.context, "下載中...", Toast.LENGTH_LONG).show();
                break;
            case 1:
            case 2:
                Toast.makeText(likeCmd.context, "下載完成...", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
