/*
 * On a finished parse for the once-ad route, stores the parsed action controller on the owner and
 * shares it with the once ad. It then runs the first action string back through parserCmd, so
 * parsed actions re-enter the same dispatcher; an empty result and any failure do nothing.
 */
package com.alteto.cmd;

import com.alteto.listener.HttpListener;
import com.alteto.unit.ReLog;
import com.alteto.xmlAction.ActionXmlParser;

final class OnceAdParseDoneListener implements HttpListener {
	final HodoCmd owner;
	private final ActionXmlParser actionXmlParser;

	OnceAdParseDoneListener(HodoCmd owner, ActionXmlParser actionXmlParser) {
		this.owner = owner;
		this.actionXmlParser = actionXmlParser;
	}

	@Override
	public final void onDone(String result) {
		ReLog.d("HodoOnceAd", "ActionXmlParser onDone result="+result);
		owner.actionController = actionXmlParser.getActionController();
		ReLog.d("HodoOnceAd", "1");
		if(owner.actionController.getActionDataSize()>0)
		{
			ReLog.d("HodoOnceAd", "2");
			owner.onceAd.setActionController(owner.actionController);
			ReLog.d("HodoOnceAd", "3");
			String cmdString = owner.actionController.getActionStr(0);
			owner.parserCmd(cmdString);
			ReLog.d("HodoOnceAd", "4");
		}
	}

	@Override
	public final void onFailed(String result) {
	}
}
