/*
 * Forwards WebView load progress, 0 to 100, to the host's progress bar, whose maximum HodoWebView
 * sets to 100.
 */
package com.alteto.hodowebview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final HodoWebView hostView;

    WebViewChromeClient(HodoWebView hostView) {
        super();
        this.hostView = hostView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        hostView.progressBar.setProgress(newProgress);
    }
}
