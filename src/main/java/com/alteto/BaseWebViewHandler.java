/*
 * Runs BaseWebView's UI work on the handler's thread, keyed by message code. 123 swaps the web
 * view for the video, shows the level buttons and, for banner type 3, adds a mute button. 124
 * closes the video banner. 125 loads the URL that BaseWebViewVideoLoadListener left in pendingUrl.
 * 126 adds the level buttons. Any other code is passed on unchanged.
 */
package com.alteto;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alteto.unit.Parameter;

final class BaseWebViewHandler extends Handler {
	final BaseWebView view;

	BaseWebViewHandler(BaseWebView view) {
		this.view = view;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 123:
			this.view.webView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams video_params;
			if (this.view.videoView != null) {
				// The video restarts from the beginning each time it replaces the web view.
				this.view.videoView.seekTo(0);
				// With a known ad size, the video fills its parent, centred. Otherwise the
				// existing videoParams are resized to the banner size.
				if ((this.view.adWidth != 0) && (this.view.adHeight != 0)) {
					video_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					video_params.addRule(RelativeLayout.CENTER_IN_PARENT);
					this.view.videoView.setLayoutParams(video_params);
				} else {
					this.view.videoParams.width = Parameter.bannerWidth;
					this.view.videoParams.height = Parameter.bannerHight;
				}
				// Marks the video as shown, so a click on the view can bring it back.
				this.view.videoPlaying = true;
			}
			if (this.view.actionController != null)
				this.view.actionController.showButton(this.view.nowLevel);
			if (this.view.adView.getBannerType() == 3) {

				this.view.muteButton = new ImageButton(
						this.view.context);
				this.view.muteButton
						.setBackgroundDrawable(this.view
								.getDrawable("/mute.png"));
				this.view.muted = false;
				// 35 dp converted to pixels: at density 2.0 the button is 70 by 70.
				video_params = new RelativeLayout.LayoutParams(
						(int) (35.0F * this.view.metrics.density),
						(int) (35.0F * this.view.metrics.density));
				// The margins are raw pixels and are not scaled by density.
				video_params.setMargins(5, 5, 5, 5);
				video_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				video_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				this.view.muteButton
						.setOnClickListener(new BaseWebViewMuteClickListener(
								this));
				this.view.addView(this.view.muteButton,
						video_params);
			}
			break;
		case 124:
			this.view.closeVideoBannerView();
			break;
		case 125:
			BaseWebView.loadPendingUrl(this.view, this.view.pendingUrl);
			break;
		case 126:
			BaseWebView.addLevelButtons(this.view);
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
