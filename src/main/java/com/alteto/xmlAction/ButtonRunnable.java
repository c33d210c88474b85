/*
 * Shows and then hides the controller's button column on the controller's Handler. The first run
 * makes the layout visible, sets isShowButton and reposts itself after showTime seconds; the next
 * run hides the layout. remove makes every later run do nothing without taking it off the Handler.
 */
package com.alteto.xmlAction;

import android.view.View;

import com.alteto.unit.ReLog;

public class ButtonRunnable implements Runnable {
	
	ActionController controller;
	private boolean isRemoved = false;
	public void remove(){
		this.isRemoved = true;
		ReLog.d("SVideoActivity", "remove isReMove"+isRemoved);
	}
	
	public ButtonRunnable(ActionController controller){
		ReLog.w("SVideoActivity", "ButtonRunnable creat");
		this.controller = controller;
	}
	public void run(){
		//已移除时不再显示或隐藏按钮
		ReLog.d("SVideoActivity", "isReMove="+isRemoved);
		if(!isRemoved){
			ReLog.d("SVideoActivity", "showButton run");
			if(this.controller.buttonLayout != null){
				if(!this.controller.isShowButton){
					ReLog.d("SVideoActivity", "show button");
					controller.buttonLayout.setVisibility(View.VISIBLE);
					this.controller.isShowButton = true;
					controller.handler.postDelayed(this, (controller.showTime)*1000);
					ReLog.d("SVideoActivity", "showTime="+controller.showTime);
				}else{
					
					ReLog.d("SVideoActivity", "disable button");
					controller.buttonLayout.setVisibility(View.GONE);
					// Drops any still-pending post of this runnable.
					controller.handler.removeCallbacks(this);
				}
			} 
		}
	}
}
