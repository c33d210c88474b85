/*
 * Feeds a finished action-XML parse back into the banner web view: onDone hands the parser's
 * action controller to the owner's web view and runs it, and failures are ignored.
 */
package com.alteto.cmd;

import com.alteto.listener.HttpListener;
import com.alteto.xmlAction.ActionXmlParser;

final class ActionDoneListener implements HttpListener {
	final HodoCmd owner;
	private final ActionXmlParser actionXmlParser;

	ActionDoneListener(HodoCmd owner, ActionXmlParser actionXmlParser) {
		this.owner = owner;
		this.actionXmlParser = actionXmlParser;
	}

	@Override
	public final void onDone(String result) {
		owner.webView.setActionData(actionXmlParser.getActionController());
		owner.webView.exeAction();
	}

	@Override
	public final void onFailed(String result) {
	}
}
