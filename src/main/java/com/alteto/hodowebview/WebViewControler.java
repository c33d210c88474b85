/*
 * Builds the bottom control bar: a FrameLayout with a background image holding a centred row of
 * five image buttons, each wired to one shared ControlBarClickListener. It also creates the slide
 * and fade animations the listener plays when it opens the options panel. HodoWebView gives the
 * bar its height and places it at the bottom.
 */
package com.alteto.hodowebview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class WebViewControler {
    private FrameLayout rootLayout;
    private LinearLayout buttonRow;
    private DisplayMetrics metrics;
    private GetDrawable drawableLoader;
    private Context context;
    public Animation btAnimationTra, btAnimationAlpha;
    View.OnClickListener clickListener;

    public ImageView imgWebIconX;
    public ImageView imgWebIconPreview;
    public ImageView imgWebIconNext;
    public ImageView imgWebIconReload;
    public ImageView imgWebIconMore;


    public WebViewControler(Context context)
    {
        clickListener = new ControlBarClickListener(this);
        this.context = context;
        metrics = context.getResources().getDisplayMetrics();
        // Slides upward from 250 px below the final position to it in 100 ms.
        btAnimationTra = new TranslateAnimation(0f, 0f, 250f, 0f);
        btAnimationTra.setDuration(100);
        // Fades from transparent to opaque over the same 100 ms.
        btAnimationAlpha = new AlphaAnimation(0f, 1f);
        btAnimationAlpha.setDuration(100);
        drawableLoader = new GetDrawable(context);
        //Root FrameLayout
        rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundDrawable(drawableLoader.getDrawable("img/webview_bg.png"));

        // Menu button row
        buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
        buttonRow.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.CENTER_VERTICAL);
        // add button
        addButton("img/webview_x.png", WebDataId.ID_IMG_WEBICONT_X);
        addButton("img/webview_pre.png", WebDataId.ID_IMG_WEBICONT_PRE);
        addButton("img/webview_nex.png", WebDataId.ID_IMG_WEBICONT_NEX);
        addButton("img/webview_reload.png", WebDataId.ID_IMG_WEBICONT_RELOAD);
        addButton("img/webview_more.png", WebDataId.ID_IMG_WEBICONT_MORE);
        rootLayout.addView(buttonRow);
    }

    private void addButton(String url, int id)
    {
        ImageView imgbt= new ImageView(context);
        // Each button is a fifth of the screen width, so five fill the row; at 720 px wide each is
        // 144 px.
        imgbt.setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels/5, RelativeLayout.LayoutParams.MATCH_PARENT));
        imgbt.setImageDrawable(drawableLoader.getDrawable(url));
        // 10 dp padding on every side, 20 px at density 2.0.
        int padding = (int) (10 * metrics.density);
        imgbt.setPadding(padding,padding,padding,padding);
        imgbt.setId(id);
        imgbt.setOnClickListener(clickListener);
        buttonRow.addView(imgbt);
    }

    public FrameLayout getController()
    {
        return rootLayout;
    }

}
