/*
 * Turns the download message codes defined in HodoCmd into long toasts on the owner's context; the
 * message is then passed on to the base Handler.
 */
package com.alteto.cmd;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows toasts for the photo download progress.
 */
final class DownloadToastHandler extends Handler {
	final HodoCmd owner;

	DownloadToastHandler(HodoCmd owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case HodoCmd.msgDownloading:
			 
			Toast.makeText(owner.context, "下載中...", Toast.LENGTH_LONG).show(); 
			break; 
		case HodoCmd.msgSavedWithPath:
			 
			// savedImageName is read when the message is handled, so a later savePhoto command may
			// already have replaced it.
			Toast.makeText(owner.context, "下載完成..\n路徑:/download/"+ owner.savedImageName, Toast.LENGTH_LONG).show();
			break;
		case HodoCmd.msgDone:
			 
			Toast.makeText(owner.context, "下載完成...", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
