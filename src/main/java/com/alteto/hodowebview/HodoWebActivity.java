/*
 * Hosts a HodoWebView for the URL passed in the 'path' extra. The back key walks web history
 * before leaving, finish tears the view down, and the page shown is saved and reloaded when the
 * activity is recreated.
 */
package com.alteto.hodowebview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class HodoWebActivity extends Activity {
    HodoWebView hodoWebView;
    String url;
    @Override
    public void finish()
    {
        hodoWebView.destory();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so these calls come first.
        HodoWebActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        HodoWebActivity.this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        HodoWebActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        url = getIntent().getStringExtra("path");
        hodoWebView = new HodoWebView(this, url);
        Log.d("hodoWebview","path="+url);
        setContentView(hodoWebView.getHodoWebView());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result=true;
        // Back goes to the previous page while there is one; otherwise default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && HodoWebView.wv != null && HodoWebView.wv.canGoBack()) {
            HodoWebView.wv.goBack();//返回上一頁面
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Runs after onCreate has built a fresh view, so the saved URL replaces the intent URL and
        // is loaded again.
        hodoWebView.setUrl(savedInstanceState.getString("webUrl"));
        hodoWebView.reload();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saves the page actually shown, which may differ from the start URL after navigation.
        outState.putString("webUrl",hodoWebView.getUrl());
        super.onSaveInstanceState(outState);
    }

}
