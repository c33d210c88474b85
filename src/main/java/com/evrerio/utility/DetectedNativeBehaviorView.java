package com.evrerio.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import pelvarix.DetectedViewNotificationListener;
import pelvarix.LogUtil;

/**
 * DetectedNativeBehaviorView is a tool class for detecting the native view.
 * It overrides onWindowVisibilityChanged(int) which is called when the visibility 
 * of the window is changed. If creator of this class wants to get the callback 
 * which is triggered when the window is visible, the creator must register a
 * DetectedViewNotificationListener. The callback function onViewVisible(uuid)
 * will be called when the window is visible, uuid is the unique id of the 
 * DetectedNativeBehaviorView. On the contrary, the callback function onViewHidden(uuid)
 * will be called when the window is hidden, uuid is the unique id of the
 *  DetectedNativeBehaviorView.
 */
public class DetectedNativeBehaviorView extends TextView {

	private DetectedViewNotificationListener notificationListener;
	private String uuid;
	private Activity activity;

	/**
	 * The uuid is passed unchanged to every callback, so it should be unique per instance.
	 */
	public DetectedNativeBehaviorView(Context context, String uuid, DetectedViewNotificationListener listener) {
		super(context);
		this.notificationListener = listener;
		// The cast throws ClassCastException unless the context is an Activity, so an application
		// or wrapped context cannot be used here.
		this.activity = (Activity)context;
		this.uuid = uuid;
		LogUtil.info("DetectedNativeBehaviorView", "Call DetectedNativeBehaviorView Constructor, mUuid:" + this.uuid );
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {

		String desc = null;
		
		if (visibility == View.INVISIBLE) {
			desc = "INVISIBLE";
		} else if (visibility == View.VISIBLE) {
			desc = "VISIBLE";
		} else if (visibility == View.GONE) {
			desc = "GONE";
		}
		
		LogUtil.debug("DetectedNativeBehaviorView", "DetectedNativeBehaviorView-------->visibility:" + desc);

		// A null listener is allowed; visibility changes are then only logged.
		if (notificationListener != null) {
			if (visibility == View.VISIBLE) {
				notificationListener.onViewVisible(uuid);
			} else {
				notificationListener.onViewHidden(uuid);
			}
		}
		// Listeners are notified before the superclass handler runs, so a listener sees the new
		// visibility before the view's own window-visibility handling happens.
		super.onWindowVisibilityChanged(visibility);
	}
	
	/**
	 * This function aims to set the callback to be triggered when the window
	 * is visible or hidden.
	 * @param listener is a DetectedViewNotificationListener.
	 */
	public void setDetectedViewNotificationListener(
			DetectedViewNotificationListener listener) {
		this.notificationListener = listener;
	}
}
