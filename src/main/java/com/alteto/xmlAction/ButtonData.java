/*
 * Holds one button of an action: the image source used by getButtonView, the command string
 * HodoCmd runs on a tap, and the bid sent in the button_click report.
 */
package com.alteto.xmlAction;

public class ButtonData {
	String imgSrc; 			//按钮路径
	String clicExeStr = ""; //按钮单击命令
	String bid;	
	
	public ButtonData(String imgSrc,String clicExeStr,String bid){
		this.imgSrc = imgSrc;
		this.clicExeStr = clicExeStr;
		this.bid = bid;
	}
	
	public String getBid() {
		return bid;
	}
	
	public String getClicExeStr() {
		return clicExeStr;
	}
	
	public String getImgSrc() {
		return imgSrc;
	}
	
	public void setBid(String bid) {
		this.bid = bid;
	}
	
	public void setClicExeStr(String clicExeStr) {
		this.clicExeStr = clicExeStr;
	}
	
	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}
	
	
}
