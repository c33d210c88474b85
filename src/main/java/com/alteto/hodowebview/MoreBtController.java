/*
 * Builds the vertical options panel shown above the control bar. It holds one share button,
 * handled by MoreMenuClickListener using this controller's context and WebView.
 */
package com.alteto.hodowebview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MoreBtController {
    View.OnClickListener clickListener;
    private int nextViewId;
    public ImageView imgExtraIconShare;
    private GetDrawable drawableLoader;
    private DisplayMetrics metrics;
    Context context;
    WebView webView;
    private LinearLayout layout;
    public MoreBtController(Context context, WebView webView) {
        // Each button added takes the next id in turn; the listener dispatches on these ids.
        nextViewId = WebDataId.ID_IMG_MOREICONT_SHARE;
        clickListener = new MoreMenuClickListener(this);
        this.context = context;
        this.webView = webView;
        metrics = context.getResources().getDisplayMetrics();

        drawableLoader = new GetDrawable(context);
        layout = new LinearLayout(context);
        // Bottom-right gravity puts the button at the panel's lower right corner, above the bar's
        // right-most button.
        layout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView b;

        // iconShare button
        int controlBarHeight = (int) (55 * metrics.density);
        b = new ImageView(context);
        b.setId(nextViewId);
        nextViewId++;
        // A fifth of the screen width matches each of the bar's five buttons; 1080 px wide gives
        // 216 px.
        b.setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels/5, controlBarHeight));
        b.setImageDrawable(drawableLoader.getDrawable("img/webview_share.png"));
        // Bottom padding is a third of the bar height; at density 2.0, 110/3 = 36 px.
        int padding = controlBarHeight/3;
        b.setPadding(0,0, 0,padding);
        b.setOnClickListener(clickListener);
        layout.addView(b);
    }

    public LinearLayout getController()
    {
        return layout;
    }
}
