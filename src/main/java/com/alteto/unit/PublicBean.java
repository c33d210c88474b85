/*
 * Static slots holding one shared action controller and two ad objects, null until assigned.
 */
package com.alteto.unit;

import com.alteto.InterADVideo;
import com.alteto.once.Avivid;
import com.alteto.xmlAction.ActionController;

public class PublicBean {
	public static ActionController tmpAction = null;
	public static InterADVideo crazyVideo = null;
	public static Avivid hodoAd = null;
}
