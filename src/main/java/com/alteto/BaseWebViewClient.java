/*
 * Turns page loads in a BaseWebView into banner listener calls. onPageStarted arms isStartPage and
 * clears loadingFinished and disabled. onPageFinished then reports onFinish, or onError when
 * disabled, for that start unless a redirect was seen. shouldOverrideUrlLoading marks redirects,
 * sends command-scheme URLs to the view's command parser and loads other URLs itself. A load error
 * clears isStartPage, so the following finish reports nothing more. The disable URL marks the slot
 * as having no ad.
 */
package com.alteto;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

final class BaseWebViewClient extends WebViewClient {
	final BaseWebView view;
	/**
	 * False between a page start and its finish. A plain link followed while it is false counts as
	 * a redirect.
	 */
	boolean loadingFinished = true;
	/**
	 * Set when a plain link is followed before the current page finished. The next finish is then
	 * skipped instead of reported.
	 */
	boolean redirected = false;
	/**
	 * Armed by onPageStarted and cleared by the first onPageFinished that handles it, or by a load
	 * error.
	 */
	boolean isStartPage = false;
	/**
	 * Set when the disable URL is seen. It makes the finish report onError instead of onFinish and
	 * is cleared on each page start.
	 */
	boolean disabled = false;

	BaseWebViewClient(BaseWebView view) {
		this.view = view;
	}

	public final void onPageFinished(WebView webView, String url) {
		ReLog.d("webbb", this.view.logPrefix + "onPageFinished url="
				+ url);
		// The disable URL reports no ad at once and skips the normal finish path.
		if (url.equals("hodoscheme://hodo.hodoemobile.com/disable")) {
			this.disabled = true;
			this.view.bannerListener.onError("no ad");
			return;
		}
		super.onPageFinished(webView, url);
		try {
			ReLog.d("webbb", "isStartPage=" + this.isStartPage);
			if ((this.isStartPage) && (this.view.bannerListener != null)) {
				this.isStartPage = false;
				ReLog.d("webbb", this.view.logPrefix + " redirect="
						+ this.redirected);
				// With no pending redirect, this finish counts as the page being fully loaded.
				if (!this.redirected)
					this.loadingFinished = true;
				if ((this.loadingFinished) && (!this.redirected)) {
					ReLog.w("webbb", this.view.logPrefix + "IT HAS FINISHED");
					if (this.disabled) {
						ReLog
								.d("webbb", this.view.logPrefix
										+ "bannerListener.onError()");
						this.view.bannerListener.onError("no ad");
					} else {
						ReLog.d("webbb", this.view.logPrefix
								+ "bannerListener.onFinish()");
						this.view.bannerListener.onFinish();
						this.view.invalidate();
					}
				} else {
					// A redirected load consumes the flag here without reporting. For example, a
					// link followed mid-load sets redirected; this finish clears it, and the next
					// page's finish is reported.
					this.redirected = false;
				}
				return;
			}
		} catch (Exception e) {
			ReLog.e("webbb", this.view.logPrefix + "onPageFinished e="
					+ e);
		}
	}

	public final void onPageStarted(WebView webView, String url,
			Bitmap favicon) {
		ReLog.w("webbb", this.view.logPrefix + " onPageStarted url="
				+ url);
		ReLog.d("frontCoverAdLayout/web", this.view.logPrefix + " url"
				+ url);
		ReLog.d("frontCoverAdLayout/web", this.view.logPrefix
				+ " getParamsStr()=" + url);
		super.onPageStarted(webView, url, favicon);
		// Each new page re-arms the finish report and clears the disabled mark left from the
		// previous page.
		this.isStartPage = true;
		this.loadingFinished = false;
		this.disabled = false;
	}

	public final void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(webView, errorCode, description,
				failingUrl);
		// The failed page still reaches onPageFinished, which must not report it loaded.
		this.isStartPage = false;
		if (this.view.bannerListener != null)
			this.view.bannerListener.onError(description);
	}

	public final boolean shouldOverrideUrlLoading(WebView webView,
			String url) {
		ReLog.i("webbb", this.view.logPrefix + "shouldOverrideUrlLoading="
				+ url);
		// Returning true tells the WebView the URL was handled, so it does not load it itself.
		// Only the command parser or an exception makes it false.
		boolean handled = true;
		ReLog.w("webbb", this.view.logPrefix + "isPaused=" + this.view.paused);
		try {
			// While the view is paused, every URL is swallowed: nothing runs and true is returned.
			if (!this.view.paused) {
				if (url
						.equals("hodoscheme://hodo.hodoemobile.com/disable")) {
					this.disabled = true;
				}
				// indexOf > 0 requires the marker after the first character. The interstitial
				// opens only for banner type 5 when neither interstitial flag is set.
				if ((0 < url.indexOf("xxtime="))
						&& (this.view.now_bannerType == 5)
						&& (!Parameter.isInter_Normal)
						&& (!Parameter.isInter_Video)) {
					this.view.openInterNormal(url);
				}
				// With the command marker inside the URL, everything after it goes to the command
				// parser, whose result becomes the return value.
				if (0 < url.indexOf(Parameter.cmdUrl)) {
					String cmd = url.substring(url
							.indexOf(Parameter.cmdUrl) + Parameter.cmdUrl.length());
					handled = this.view.cmd.parserCmd(cmd);
				} else if (url.startsWith(Parameter.cmdUrl)) {
					// The marker at index 0 is handled here, because the indexOf > 0 test above
					// excludes it.
					ReLog.d(
							"cmdfromserver",
							url
									.substring(Parameter.cmdUrl.length(),
											url.length()));
					handled = this.view.cmd.parserCmd(url.substring(
							Parameter.cmdUrl.length(), url.length()));
				} else {
					// A plain link followed before the page finished is a redirect. The URL loads
					// in the view's own web view, except for banner type 5, which reports a failed
					// interstitial instead.
					ReLog.d("webbb", "跳轉網址中沒有scheme.....>>>單純圖片");
					ReLog.d("webbb", "loadingFinished="
							+ this.loadingFinished);
					if (!this.loadingFinished)
						this.redirected = true;
					this.loadingFinished = false;
					if (this.view.now_bannerType != 5)
						this.view.webView.loadUrl(url);
					else
						this.view.adView.hodoFailed("Interstitial ad request failed");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returning false lets the WebView load the URL itself after a failure.
			handled = false;
		}
		return handled;
	}
}
