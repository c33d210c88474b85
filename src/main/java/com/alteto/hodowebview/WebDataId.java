/*
 * Static registry of the host activity, set by HodoWebView, and of the view ids the layouts assign
 * and the click listeners switch on. The ids must stay distinct because the listeners dispatch on
 * them.
 */
package com.alteto.hodowebview;

import android.app.Activity;

public class WebDataId {
    public static Activity maiActivity;
    //----------------- in HodoWebview
    public static final int ID_WV_PROGRESSBAR = 0;
    public static final int ID_WV_SELECT = 1;
    //--------------- in WebViewcontroller
    public static final int ID_IMG_WEBICONT_X = 2;
    public static final int ID_IMG_WEBICONT_PRE = 3;
    public static final int ID_IMG_WEBICONT_NEX = 4;
    public static final int ID_IMG_WEBICONT_RELOAD = 5;
    public static final int ID_IMG_WEBICONT_MORE = 6;
    public static final int ID_IMG_MOREICONT_SHARE = 7;


}
