/*
 * Builds the in-app browser layout in code: a RelativeLayout with the WebView above a bottom
 * control bar, a progress bar at the top edge, and a hidden options panel over the web area. The
 * WebView and panel sit in static fields so the control-bar and menu listeners and the host
 * activity reach them without a reference. Each new instance overwrites those statics, so the
 * listeners act on the most recently built browser. HodoWebActivity calls destory from finish to
 * release the WebView.
 */
package com.alteto.hodowebview;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class HodoWebView {
    private RelativeLayout rootLayout;
    private String url;
    MoreBtController moreController;
    ProgressBar progressBar;
    public static WebView wv;
    WebViewControler controller;
    public static LinearLayout moreSelect;
    private FrameLayout controllerView;
    private DisplayMetrics metrics;
    Activity activity;

    public HodoWebView(Activity mainActivity, String url) {
        // Published for ControlBarClickListener, whose close button finishes this activity.
        WebDataId.maiActivity = mainActivity;
        this.activity = mainActivity;
        this.url = url;
        metrics = mainActivity.getResources().getDisplayMetrics();
        //Root RelativeLayout
        rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        rootLayout.setBackgroundColor(0xFF444444);

        //ProgressBar
        progressBar = new ProgressBar(activity, null,  android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams progressLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(progressLP);
        progressBar.setId(WebDataId.ID_WV_PROGRESSBAR);
        progressBar.setMax(100);

        //Controller
        RelativeLayout.LayoutParams lpController = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(55*metrics.density));
        lpController.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controller = new WebViewControler(activity);
        controllerView = controller.getController();
        // The id must be set here because the web view's ABOVE rule below reads it.
        controllerView.setId(WebDataId.ID_WV_SELECT);

        //webview
        RelativeLayout.LayoutParams lpWv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpWv.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpWv.addRule(RelativeLayout.ABOVE, controllerView.getId());
        wv = new WebView(activity.getApplicationContext());
        WebSettings wSet = wv.getSettings();//取得WebSettings物件
        wSet.setSupportZoom(true);                   // 支援縮放
        wSet.setJavaScriptEnabled(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setDisplayZoomControls(false);   // 設定是否顯示縮放工具
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 設定WebView不使用快取
        wv.loadUrl(this.url);
        wv.setWebViewClient(new WebViewPageClient(this));
        wv.setWebChromeClient(new WebViewChromeClient(this));

        //moreController
        moreController = new MoreBtController(activity, wv);
        moreSelect = moreController.getController();
        // Shares the web view's layout rules, so the panel covers exactly the area above the
        // control bar; it is added after wv so it draws on top.
        moreSelect.setLayoutParams(lpWv);
        moreSelect.setVisibility(View.GONE);


        //Add to rootLayout
        rootLayout.addView(wv, lpWv);
        rootLayout.addView(moreSelect);
        rootLayout.addView(controllerView, lpController);
        // Added last so it draws over the web view along the top edge.
        rootLayout.addView(progressBar);

    }

    public void destory()
    {
        // The page is blanked to stop network loading and the view paused to stop media before it
        // is removed from the layout and destroyed.
        wv.loadUrl("about:blank");// 释放WebView占用的网络资源
        try {
            //暂停网页中正在播放的视频
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(wv, (Object[]) null);
        } catch (Exception e){
            e.printStackTrace();
        }
        rootLayout.removeAllViews();
        wv.destroy();
    }
    public View getHodoWebView()
    {
        return rootLayout;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
    public String getUrl()
    {
        // Asks the WebView, not the url field, so links followed inside the page are reflected.
        return wv.getUrl();
    }

    public void reload()
    {
        // Loads the url field, which setUrl may have replaced.
        wv.loadUrl(url);
    }

}
