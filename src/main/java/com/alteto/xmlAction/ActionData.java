/*
 * Holds one action element from the ad XML: its id, the command string, when its buttons appear
 * and for how long, and the buttons it owns in document order. ActionXmlParser fills it, and
 * ActionController reads it to build and time the button column.
 */
package com.alteto.xmlAction;

import java.util.List;
import java.util.Vector;

public class ActionData {
	
	//start attribute
	String actionid; 				//动作id
	String exeStr; 					//执行命令
	int buttonShowTime;  			//按钮显示持续时间
	/**
	 * Like buttonShowTime, a count of seconds that ActionController.showButton multiplies by 1000.
	 */
	int buttonStart; 				//开始显示按钮时间
	boolean autoAction = false;  	//是否自动执行动作
	int level; 						//等级
	
	//button attribute
	public Vector buttonList;		//结点button列表
	public ActionData(){
		buttonList = new  Vector();
	}
	
	public void addButton(String imgSrc,String clicExeStr,String bid){
		ButtonData data = new ButtonData(imgSrc,clicExeStr,bid);
		buttonList.add(data);
	}

	
	public String getActionid() {
		return actionid;
	}
	
	/**
	 * Returns the live Vector, so changes made through it change this action.
	 */
	public List getButtonDataList(){
		return buttonList;
	}
	
	public int getButtonShowTime() {
		return buttonShowTime;
	}
	
	public int getButtonStart() {
		return buttonStart;
	}
	
	public String getExeStr() {
		return exeStr;
	}
	
	public int getLevel() {
		return level;
	}
	
	public boolean isAuto_action() {
		return autoAction;
	}
	
	public void setActionid(String actionid) {
		this.actionid = actionid;
	}
	
	public void setAuto_action(boolean auto_action) {
		this.autoAction = auto_action;
	}
	
	public void setButtonShowTime(int buttonShowTime) {
		this.buttonShowTime = buttonShowTime;
	}
	
	public void setButtonStart(int buttonStart) {
		this.buttonStart = buttonStart;
	}
	
	public void setExeStr(String exeStr) {
		this.exeStr = exeStr;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
}
