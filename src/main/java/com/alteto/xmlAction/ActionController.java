/*
 * Holds the parsed actions for one ad and drives what happens around them: it builds the hidden
 * button column for an action, schedules when that column is shown and hidden, and reports video
 * clicks, video finishes and button clicks to the server on background threads. ActionXmlParser
 * fills actionData and params. A player screen then calls getButtonView before showButton, so
 * ButtonRunnable has a layout to toggle, and passes an action index to the reporting methods. adid
 * and params are read by every report thread.
 */
package com.alteto.xmlAction;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alteto.cmd.HodoCmd;
import com.alteto.unit.ButtonImageView;
import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ActionController implements  Cloneable{
	private final String videoFinishType = "video_finish";
	private final String videoClickType = "video_click";
	private final String buttonClickType = "button_click";
	
	/**
	 * Index into actionData; getNextAction reads the entry after it.
	 */
	int nowPosition = 0;	//用于表示当前要执行的动作
	public List actionData;		//用于保存动作数据
	public Handler handler;		//控制按钮显示时间
	public ButtonRunnable runnable;
	/**
	 * Both values are in seconds. showButton copies them from the action and multiplies them by
	 * 1000 when posting.
	 */
	public int starttime;
	public int showTime;
	public boolean isShowButton = false;
	public String adid;		//广告id描写叙述广告位
	/**
	 * Base HTTP parameters for every report; setParams stores the caller's List object itself, so
	 * the parser and this controller share it.
	 */
	public List params = null;
	/**
	 * Built by getButtonView and toggled by ButtonRunnable; while it is null the runnable does
	 * nothing.
	 */
	public LinearLayout buttonLayout;
	
	public ActionController(){
		actionData = new ArrayList();
	}
	
	public void addActionData(ActionData actionData){
		this.actionData.add(actionData);
	}
	/**
	 * 点击buttom发送button_click动作
	 * @param actionid
	 * @param bid
	 */
	public void button_click(final String actionid,final String bid){
		new ButtonClickThread(this, actionid, bid).start();
	}
	
	/**
	 * Shallow copy: the action list is a new ArrayList holding the same ActionData objects, params
	 * is the same List reference, and handler, runnable and button layout state start fresh.
	 */
	public ActionController copy(){
		ActionController newController = new ActionController();
		
		newController.setNow_position(this.nowPosition);
		newController.setActionData(new ArrayList(this.actionData));
		newController.setAdid(this.adid);
		newController.setParams(this.params);
		return newController;
	}
	
	/**
	 * Returns null for an index at or past the end; a negative index throws.
	 */
	public ActionData getAction(int p){
		return (p<this.actionData.size())?(ActionData)this.actionData.get(p):null;
	}
	
	public List getActionData() {
		return actionData;
	}
	public int getActionDataSize(){
		return actionData.size();
	}
	
	public String getActionStr(int p){
		return ((ActionData)actionData.get(p)).getExeStr();
	}
	
	public String getAdid() {
		return adid;
	}
	
	public Vector getButtonList(int p) {
		return ((ActionData)actionData.get(p)).buttonList;
	}
	public int getButtonSize(int p){
		return (p<this.actionData.size())?((ActionData)actionData.get(p)).buttonList.size():0;
	}
	
	/**
	 * Lays out one square image per button of action p, each Parameter.bannerHight on both sides,
	 * stacked vertically. Each click goes through ButtonClickListener with the player, so the
	 * playback position is saved. The layout starts GONE and is kept in buttonLayout for
	 * ButtonRunnable; an out-of-range p gives an empty hidden layout.
	 */
	public LinearLayout getButtonView(Context context,int p,HodoCmd cmd,MediaPlayer mediaPlayer){			//创建按钮布局
		this.buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(Parameter.bannerHight,Parameter.bannerHight);
		if(p<this.actionData.size()){
			ActionData curActionData = (ActionData)actionData.get(p);
			for(int i=0;i<this.getButtonSize(p);i++){
				ButtonImageView btnImg = new ButtonImageView(context);
				ButtonData data = (ButtonData)this.getButtonList(p).elementAt(i);
				btnImg.setImageDrawable(data.getImgSrc());
				btnImg.setOnClickListener(new ButtonClickListener(this,cmd,data,curActionData,mediaPlayer));
				buttonLayout.addView(btnImg,lp);
			}
		}
		buttonLayout.setVisibility(View.GONE);
		return buttonLayout;
	}
	
	/**
	 * Without a player, the click listener skips saving the playback position.
	 */
	public LinearLayout getButtonView(Context context,int p,HodoCmd cmd){
		return getButtonView(context, p, cmd,null);
	}
	
	/**
	 * Null when the current action is the last one.
	 */
	public ActionData getNextAction(){
		return ((nowPosition+1)<actionData.size())?(ActionData)actionData.get(nowPosition+1):null;
	}
	public int getNowClick(){
		return nowPosition;
	}
	public int getNow_position(){
		return nowPosition;
	}
	public List getParams() {
		return params;
	}
	/**
	 * 没有动作时，直接在这里设置视频播放时间
	 * @param playTime
	 * @param url
	 */
	public void once_video_finish(final int playTime,final String url){
		// Reports on the first action only, and to the given url rather than
		// Parameter.actionClick.
		new OnceVideoFinishThread(this, url, playTime).start();
	}
	
	public void setActionData(List actionData) {
		this.actionData = actionData;
	}
	
	public void setAdid(String adid) {
		this.adid = adid;
	}
	
	public void setNowClick(int m){
		nowPosition = m;
	}
	
	public void setNow_position(int nowPosition){
		this.nowPosition = nowPosition;
	}
	
	public void setParams(List params) {
		this.params = params;
	}
	/**
	 * 根据时间显示按钮的方法
	 * @param p
	 */
	public void showButton(int p){
		if(p<this.actionData.size()){
			this.starttime = ((ActionData)actionData.get(p)).getButtonStart();
			this.showTime = ((ActionData)actionData.get(p)).getButtonShowTime();
			
			// A new Handler binds to the calling thread's Looper, so this must be called on a
			// thread that has one, and the runnable changes views on that thread. Example:
			// buttonStart 5 and buttonShowTime 10 show the buttons after 5 s and hide them 10 s
			// later.
			this.handler = new Handler();
			this.runnable = new ButtonRunnable(this);
			
			this.handler.postDelayed(runnable, (starttime)*1000);
		}
	}
	
	
	
	/**
	 * 点击视频发送vidio_click动作
	 * @param vidio_position
	 * @param playTime
	 */
	public void video_click(final int vidio_position,final int playTime){
		// Resolved on the caller's thread, so an out-of-range index throws here to the caller,
		// unlike video_finish, which looks the action up inside its thread and only logs the
		// error.
		final ActionData curActionData = (ActionData)actionData.get(vidio_position);
		ReLog.d("xmlAction", "video_click");
		new VideoClickThread(this, curActionData, playTime).start();
	}
	
	/**
	 * 视频播放完发送的vidio_finish动作
	 * @param vidio_position
	 * @param playTime
	 */
	public void video_finish(final int vidio_position,final int playTime){
		new VideoFinishThread(this, vidio_position, playTime).start();
	}

}
