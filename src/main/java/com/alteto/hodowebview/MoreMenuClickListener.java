/*
 * Handles taps in the options panel: the share button sends the WebView's current URL as plain
 * text through the system chooser, then hides the panel.
 */
package com.alteto.hodowebview;

import android.content.Intent;
import android.view.View;

final class MoreMenuClickListener implements View.OnClickListener {
    final MoreBtController controller;

    MoreMenuClickListener(MoreBtController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case WebDataId.ID_IMG_MOREICONT_SHARE:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                // NEW_TASK lets startActivity work even from a non-activity context.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");

                String shareBody = "網址：" + controller.webView.getUrl();

                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                controller.context.startActivity(Intent.createChooser(share, "分享"));
                HodoWebView.moreSelect.setVisibility(View.GONE);
                break;
        }
    }
}
