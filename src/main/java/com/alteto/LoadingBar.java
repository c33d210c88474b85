/*
 * Grey panel that stacks a percent label above a message label and stays hidden until
 * showLoadingBar is called. setPercen turns 40 into "40%" and sets the message to Loading....
 */
package com.alteto;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingBar extends LinearLayout {
	TextView  percentText,messageText;
	Context context;
	public LoadingBar(Context context) {
		super(context);
		this.context=context;
		setBackgroundColor(Color.GRAY);
		// Starts GONE, so it takes no layout space until shown.
		setVisibility(View.GONE);
		android.widget.LinearLayout.LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The padding is in raw pixels, not density-scaled.
		setPadding(5, 5, 5, 5);
		messageText= new TextView(this.context);
		messageText.setTextSize(24);
		percentText= new TextView(this.context);
		percentText.setTextSize(24);
		percentText.setGravity(Gravity.CENTER);
		// The percent label is added first, so it sits above the message.
		this.addView(percentText);
		this.addView(messageText);

	}
	public void setPercen(int percen){
		percentText.setText(percen+"%");
		messageText.setText("Loading...");
	}
	public void hideLoadingBar(){
		setVisibility(GONE);
	}
	public void showLoadingBar(){
		setVisibility(VISIBLE);
	}

}
