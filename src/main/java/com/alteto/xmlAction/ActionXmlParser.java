/*
 * Fetches the ad's action XML by HTTP POST on a background thread and turns it into an
 * ActionController. run strips adid from the request parameters, posts them to serverUrl and hands
 * the response stream to parseXml. parseXml reads the HodoAD element into global Parameter
 * settings, and each action element with its nested buttons into ActionData. The listener hears
 * onDone with the action count or onFailed with the error. Params and listener should be set
 * before start, since run reads them on the new thread.
 */
package com.alteto.xmlAction;

import android.content.Context;
import android.util.Xml;

import com.alteto.BaseWebView;
import com.alteto.listener.HttpListener;
import com.alteto.unit.Parameter;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActionXmlParser implements Runnable {
	private ActionController actionController;			//用于保存动作集合
	
	/**
	 * Closed in parseXml's finally block whether parsing succeeds or fails.
	 */
	private InputStream xmls = null;					//保存http请求得到的xml输入流
	HttpListener listener;
	private List params = null;							//请求动作xml数据的http参数
	private String serverUrl;							//请求动作xml数据的url地址
	private BaseWebView baseView;
	private XmlPullParser xmlParser;
	
	/**
	 * 构造method.同时实例化ActionController
	 * @param context
	 * @param url
	 */
	public ActionXmlParser(Context context,String url){
		this.serverUrl = url;
		actionController = new ActionController();
	}
	
	/**
	 * 解析
	 */
	private void parseXml() throws XmlPullParserException, IOException{
		ActionData data = null;
		ReLog.d("VideoXml", "xmlParser");
		try{
			// The controller keeps this same List object, which run has already stripped of adid.
			actionController.setParams(params);
			xmlParser = Xml.newPullParser();
			xmlParser.setInput(xmls, "utf-8");
			int eventType = xmlParser.getEventType();
	        while (eventType != XmlPullParser.END_DOCUMENT) 
	        {
	                switch (eventType) 
	                {
	                case XmlPullParser.START_DOCUMENT:
	                     break;
	                case XmlPullParser.START_TAG:
	                      if (xmlParser.getName().equals("HodoAD")) {
	                    	  ReLog.d("PostHttp", "parser adid="+xmlParser.getAttributeValue(null,"adid"));
	                    	  actionController.setAdid(xmlParser.getAttributeValue(null, "adid"));
	                    	  ReLog.d("PostHttp", "get adid="+actionController.getAdid());
	                    	  String play_check_time = xmlParser.getAttributeValue(null,"play_check_time");
	                    	  String check_time = xmlParser.getAttributeValue(null,"check_time");
	                    	  String isUploadVideoLog = xmlParser.getAttributeValue(null,"isUploadVideoLog");
	                    	  // Integer.parseInt throws NumberFormatException on a missing or
	                    	  // non-numeric attribute. That exception is not caught by the
	                    	  // handlers below, so it reaches run's catch and becomes onFailed.
	                    	  Parameter.play_check_time = Integer.parseInt(play_check_time);
	                    	  Parameter.check_time = Integer.parseInt(check_time);
	                    	  // A missing isUploadVideoLog throws here. Any value other than
	                    	  // "true" turns the global flag off.
	                    	  Parameter.isUploadVideoLog=isUploadVideoLog.equals("true");
	                      } else if(xmlParser.getName().equals("action")){
		                       // data is reused by the following button tags and is added to the
		                       // controller at this action's end tag, so a button must sit inside
		                       // an action.
		                       data = new ActionData();
		                       
		                       data.setActionid(xmlParser.getAttributeValue(null,"actionid"));
		                       data.setExeStr(xmlParser.getAttributeValue(null,"exeStr"));
		                       data.setButtonShowTime(Integer.parseInt(xmlParser.getAttributeValue(null,"buttonShowTime")));
		                       data.setButtonStart(Integer.parseInt(xmlParser.getAttributeValue(null,"buttonStart")));
		                       
		                       // Only an explicit "1" turns automatic execution on; when the
		                       // attribute is absent, the default false stays.
		                       String auto_action = xmlParser.getAttributeValue("","auto_action");
		                       if(auto_action != null){
		                    	   if(auto_action.equals("1")){
		                    		   data.setAuto_action(true); 
		                    	   }else{
		                    		   data.setAuto_action(false);
		                    	   }
		                       }
		                       
		                       ReLog.i("VideoXml", "action:"+xmlParser.getAttributeValue(null,"exeStr"));
                        } else if(xmlParser.getName().equals("button")){
		                   String clickExe = xmlParser.getAttributeValue(null, "exeStr");
		                   data.addButton(xmlParser.getAttributeValue(null,"img"), clickExe, xmlParser.getAttributeValue(null, "bid"));
	                   }                    
	                   break;
	                   
	            case XmlPullParser.END_TAG:
	            	
	            	// Actions enter the list in document order, which is the index order used by
	            	// showButton, video_click and video_finish.
	            	if(xmlParser.getName().equals("action")){
	            		actionController.addActionData(data);
	            	}
	                  break;
	            }
                eventType = xmlParser.next();  // 获取下一个Event类型
	        }
		} catch (XmlPullParserException e) {
			ReLog.d("VideoXml", "XmlPullParserException error:"+e);
			throw e;
		} catch (IOException e){
			ReLog.d("VideoXml", "IOException error:"+e);
			throw e;
		}finally{
			// Closing here releases the HTTP stream on every path; a failed close is ignored so it
			// cannot replace the exception already in flight.
			try {
				ReLog.w("VideoXml", "xmls.close()");
				xmls.close();
			} catch (IOException e) {
			}
		}
	}
	public ActionController getActionController(){
		return actionController;
	}
	public List getParams(){
		return params;
	}
	/**
	 * Removes every pair named key from params in place; each element must be a BasicNameValuePair
	 * or the cast throws.
	 */
	public void remove(String key){
		if(params != null){
			// After a removal the index steps back, so the element shifted into its slot is checked
			// too.
			for(int i = 0;i<params.size();i++){
				BasicNameValuePair tempParams = (BasicNameValuePair)params.get(i);
				if(tempParams.getName().equals(key)){
					params.remove(i--);
				}
			}
		}
	}
	 
	public void run() {
		 ReLog.d("VideoXml","serverURL:"+serverUrl);
		 // The ad's adid is not taken from the request; parseXml sets it on the controller from
		 // the HodoAD attribute of the response.
		 remove("adid");				//去掉http参数中的adid
		 ReLog.d("VideoXml","params:"+params);
		 try{
			 PostHttp post = new PostHttp(serverUrl,params);
			 xmls = post.requestInputStream();
			 // A parse or read error is logged inside parseXml and reaches the catch below as
			 // onFailed.
			 parseXml();
			 if(listener != null)
				 listener.onDone("VideoXml get size="+this.actionController.getActionDataSize());

		 }catch(Exception e){
			 ReLog.e("VideoXml"," run getFile="+e);
			 if(listener != null)
				 listener.onFailed(""+e);
		 }
	}
	
	public void setBaseView(BaseWebView baseView) {
		this.baseView = baseView;
	}
	public void setListener(HttpListener listener) {
		this.listener = listener;
	}
	
	public void setParams(List params) {
		this.params = params;
	}
	/**
	 * Each call runs the fetch on its own new thread, so listener callbacks arrive off the calling
	 * thread.
	 */
	public void start(){
		new Thread(this).start();
	}
		
}
