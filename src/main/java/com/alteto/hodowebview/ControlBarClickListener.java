/*
 * Routes taps on the bottom control bar by view id: finish the activity, step the static WebView
 * back or forward when its history allows, reload it, or toggle the options panel. It works only
 * on static state in HodoWebView and WebDataId, so a HodoWebView must have been built first.
 */
package com.alteto.hodowebview;

import android.view.View;

final class ControlBarClickListener implements View.OnClickListener {
    final WebViewControler controller;

    ControlBarClickListener(WebViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case WebDataId.ID_IMG_WEBICONT_X:
                WebDataId.maiActivity.finish();
                break;
            case WebDataId.ID_IMG_WEBICONT_PRE:
                if (HodoWebView.wv.canGoBack()) {
                    HodoWebView.wv.goBack();
                }
                break;
            case WebDataId.ID_IMG_WEBICONT_NEX:
                if (HodoWebView.wv.canGoForward()) {
                    HodoWebView.wv.goForward();
                }
                break;
            case WebDataId.ID_IMG_WEBICONT_RELOAD:
                HodoWebView.wv.reload();
                break;
            case WebDataId.ID_IMG_WEBICONT_MORE:
                // Showing starts the bar's fade and slide animations on the panel; hiding uses
                // GONE with no animation.
                if (HodoWebView.moreSelect.getVisibility() != View.VISIBLE ) {
                    HodoWebView.moreSelect.startAnimation(controller.btAnimationAlpha);
                    HodoWebView.moreSelect.startAnimation(controller.btAnimationTra);
                    HodoWebView.moreSelect.setVisibility(View.VISIBLE);
                } else {
                    HodoWebView.moreSelect.setVisibility(View.GONE);
                }
                break;
        }
    }
}
