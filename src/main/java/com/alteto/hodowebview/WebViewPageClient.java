/*
 * Handles page lifecycle and link routing for the in-app WebView: it shows the progress bar while
 * a page loads and hides it when done. Store, mail, phone, SMS, intent and similar links go to
 * outside apps instead of being loaded.
 */
package com.alteto.hodowebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient {
    final HodoWebView hostView;

    WebViewPageClient(HodoWebView hostView) {
        super();
        this.hostView = hostView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hostView.progressBar.setVisibility(View.GONE);

    }

    @Override
    public final void onPageStarted(WebView view, String url,
                                    Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        hostView.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself; only the final branch
        // returns false.
        boolean isOverridden = true;
        Log.d("WebActivity", "shouldOverrideUrlLoading url=" + url);
        try {
            if (url.startsWith("http://play.google") || url.startsWith("https://play.google")) {
                // Open Google Play links in the market app
                Log.d("WebActivity", "http://play.google");
                String marketUrl = "market://details?id=";
                String urlArray[] = url.split("\\?id=");
                marketUrl += urlArray[1];
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketUrl));
                hostView.activity.startActivity(intent);
                // The browser closes after handing off to the store.
                hostView.activity.finish();
            }
            else if (url.startsWith("http://line")
                    || url.startsWith("mailto")
                    || url.startsWith("intent")
                    || url.startsWith("sms")
                    || url.startsWith("tel")
                    || url.startsWith("market")
                    ) {
                Log.d("WebActivity", "some");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                hostView.activity.startActivity(intent);
            }
            else {
                Log.d("WebActivity", "http://");
                isOverridden = false;
            }
        } catch (Exception e) {
            Log.d("MainActivity", "Exception: " + e.toString());
        }

        return isOverridden;
    }
}
