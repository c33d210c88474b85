/*
 * Completion callback for ActionXmlParser: it stores the parser's action controller on HodoCmd,
 * and if that holds any actions it hands the controller to interV and runs the first action string
 * through HodoCmd.parserCmd. An empty action list still replaces the stored controller but leaves
 * interV alone, and failures are ignored.
 */
package com.alteto.cmd;

import com.alteto.listener.HttpListener;
import com.alteto.unit.ReLog;
import com.alteto.xmlAction.ActionXmlParser;

final class ParseDoneListener implements HttpListener {
    final HodoCmd hodoCmd;
    private final ActionXmlParser parser;

    ParseDoneListener(HodoCmd hodoCmd, ActionXmlParser parser)
    {
        this.hodoCmd = hodoCmd;
        this.parser = parser;
    }

    @Override
    public final void onDone(String result)
    {
        ReLog.d("CrazyADVideo", "ActionXmlParser onDone result=" + result);
        hodoCmd.actionController = parser.getActionController();
        ReLog.d("CrazyADVideo", "1");
        if(hodoCmd.actionController.getActionDataSize() > 0)
        {
            ReLog.d("CrazyADVideo", "2");
            hodoCmd.interV.setActionController(hodoCmd.actionController);
            ReLog.d("CrazyADVideo", "3");
            hodoCmd.parserCmd(hodoCmd.actionController.getActionStr(0));
            ReLog.d("CrazyADVideo", "4");
        }
    }

    @Override
    public final void onFailed(String result)
    {
    }
}
