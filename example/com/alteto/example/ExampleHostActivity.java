package com.alteto.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alteto.HodoADView;
import com.alteto.listener.HodoADListener;
import com.alteto.listener.InterVideoListener;
import com.alteto.once.Avivid;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's part of embedding the SDK: a banner at the top of the screen, and a once video that is
 * prepared when the screen opens and played as soon as it is ready. Not part of the SDK.
 */
public class ExampleHostActivity extends Activity {
	static final String APPID = "example-app";
	final List<String> heard = new ArrayList<>();
	HodoADView adView;
	Avivid avivid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		adView = new HodoADView(this);
		screen.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
		setContentView(screen);

		adView.setListener(new HodoADListener() {
			public void onBannerChange() { say("listener onBannerChange"); }
			public void onFailed(String msg) { say("listener onFailed " + msg); }
			public void onGetBanner() { say("listener onGetBanner"); }
		});
		adView.requestAD(APPID);

		avivid = new Avivid(this, APPID);
		avivid.setOnceAdListener(new InterVideoListener() {
			public void onPrepare() {
				say("listener onPrepare");
				avivid.playVideo();
			}
			public void onNoVideo() { say("listener onNoVideo"); }
			public void onPlayVideo() { say("listener onPlayVideo"); }
			public void onVideoFinish() { say("listener onVideoFinish"); }
		});
		avivid.perpareAD();
	}

	void say(String line) {
		heard.add(line);
		System.out.println(line);
	}
}
