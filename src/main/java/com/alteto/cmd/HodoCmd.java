/*
 * Dispatches pipe-delimited commands from an ad web page to native actions. These include reading
 * device values and answering through JavaScript callbacks, launching intents for links, dialing,
 * SMS and mail, and opening banner, splash and video ad screens. The host supplies the web view,
 * ad view, activity, once and interstitial ad objects and action parameters through the setters
 * before commands arrive. parserCmd splits the command, picks a branch by its first field, and
 * shares state with other screens through static fields such as the splash flag, the held ad view
 * and the pending action controller. Action-XML commands start a parser whose listener later feeds
 * the result back into this object.
 */
package com.alteto.cmd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;
import com.alteto.InterADVideo;
import com.alteto.SVideoActivity;
import com.alteto.Sdata;
import com.alteto.SplashaActivity;
import com.alteto.VideoPool;
import com.alteto.hodowebview.HodoWebActivity;
import com.alteto.listener.ICaputure;
import com.alteto.once.Avivid;
import com.alteto.unit.HodoDevice;
import com.alteto.unit.Parameter;
import com.alteto.unit.PublicBean;
import com.alteto.unit.ReLog;
import com.alteto.unit.Unity;
import com.alteto.xmlAction.ActionController;
import com.alteto.xmlAction.ActionXmlParser;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

public class HodoCmd {

	Context context;
	/**
	 * Static hook told the name of each command that reaches the end of parserCmd, including
	 * unknown names and branches that threw; branches that return early skip it.
	 */
	public static ICaputure icaputure;
	BaseWebView webView;
	private Activity activity;
	private HodoADView adView;
	
	boolean pending=false;
	/**
	 * Action parameters handed to every ActionXmlParser that exeXml starts; null until setParams
	 * is called.
	 */
	private List params=null;
	private String name = "";
	InterADVideo interV;
	Avivid onceAd;
	/**
	 * Last parsed action controller, also set by OnceAdParseDoneListener; the open-video commands
	 * copy it into the static PublicBean.tmpAction before starting their screen.
	 */
	ActionController actionController;
	
	public HodoCmd(Context context) 
	{ 
		this.context = context;
	}
	/**
	 * Shows a dialog with a single OK button; it is built on context, so that context must be able
	 * to host a dialog, such as an Activity.
	 */
	public void alert(String title,String message)
	{
		AlertDialog.Builder delDialog = new AlertDialog.Builder(context);
		delDialog.setTitle(title);
		delDialog.setMessage( message);
		delDialog.setPositiveButton("OK", new DismissClickListener(this));
		delDialog.show();
	}
	/**
	 * Name of the image being saved and the message codes for download toasts
	 */
	String savedImageName;
	/**
	 * Message codes switched on by DownloadToastHandler: 0 shows the downloading notice, 1 the
	 * finished notice with savedImageName, and 2 a plain finished notice.
	 */
	static final int msgDownloading=0;
	static final int msgSavedWithPath=1;
	static final int msgDone=2;
	/**
	 * The no-argument Handler binds to the Looper of the thread running this initializer, so
	 * HodoCmd must be built on a thread that has one, normally the main thread, and its messages
	 * are handled there.
	 */
	Handler handler = new DownloadToastHandler(this);
	
	public String getName()
	{
		return name;
	}
	
	
	// Commands arrive as "name|arg1|arg2|..."
	public boolean parserCmd(String cmd)
	{
		// Runs one command and always returns true. Arguments are read by position from the split
		// vector; a missing field or a non-numeric number throws inside the try, is only logged,
		// and ends that branch. Example: "setBannerSize|320|50" splits to [setBannerSize, 320, 50]
		// and resizes the web view to 320 by 50.
		Vector cmdVector = Unity.splitString(cmd, "|");
		// cmd1 only rebuilds the joined command for the log, while cmd2 is the command name that
		// the branches match on.
		String cmd1="";
		cmd1+=cmdVector.elementAt(0);
		String cmd2=cmdVector.elementAt(0)+"";
		ReLog.w("hodocmd",  (String) cmdVector.elementAt(0));
		for (int i = 1; i < cmdVector.size(); i++) {
			cmd1+="|"+cmdVector.elementAt(i);
		}
		ReLog.d("hodocmd", "parserCmd  ="+cmd1);
		try {
		if(cmd2.equals("setBannerSize"))
		{
			int width=Integer.parseInt((String) cmdVector.elementAt(1));
			int height=Integer.parseInt((String) cmdVector.elementAt(2));
			
			webView.setSize(width, height);
		}else if(cmd2.equals("getDeviceUDID"))
		{
			
			// Each device query answers by loading a javascript: URL that calls the matching hodo
			// callback with the value inside single quotes.
			String uid=HodoDevice.getIMEI(context);
			String jsStr = "javascript:hodo.getDeviceUDIDCallBackHandler('"+uid+"');";
			webView.loadUrl(jsStr);
			
		}else if(cmd2.equals("getDeviceSize"))
		{
			DisplayMetrics dm=context.getResources().getDisplayMetrics();
			// The size is sent as one string of pixel width and height, for example '1080,1920'.
			String jsStr = "javascript:hodo.getDeviceSizeCallBackHandler('"+dm.widthPixels+","+dm.heightPixels+"');";
			webView.loadUrl(jsStr);
		}else if(cmd2.equals("getDeviceMacAddress"))
		{
			String mac=HodoDevice.getMacAddress(context);
			String jsStr = "javascript:hodo.getDeviceMacAddressCallBackHandler('"+mac+"');";
			webView.loadUrl(jsStr);
		}else  if(cmd2.equals("openURL"))
		{
			// Field 1 is a full URI, and ACTION_VIEW lets the system pick the app that handles it.
			Uri uri = Uri.parse((String) cmdVector.elementAt(1));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}else  if(cmd2.equals("BannerChange"))
		{
			ReLog.w("hodocmd","BannerChange");
			// The banner changes only while the ad view is visible; a null ad view throws and is
			// caught below.
			if(adView.getVisibility()==View.VISIBLE)
			{
				ReLog.w("hodocmd","reactview changeBanner");
				adView.changeBanner();
			}
		}else  if(cmd2.equals("enable"))
		{
			if(webView==null)
			{
				ReLog.d("hodocmd", "enable bannerView=null");
			}else
			{
				webView.enable();
			}
		}else if(cmd2.equals("disable"))
		{
			if(webView==null)
			{
				ReLog.d("hodocmd", "disable bannerView=null");
			}else
			{
				webView.disable();
			}
			// Marks the ad view as disabled after the web view is disabled; this line runs even
			// when the web view is null.
			adView.initIsDisable=true;
		}else if(cmd2.equals("openAdView"))
		{
			ReLog.d("hodocmd", "openAdView");
			ReLog.d("hodocmd", "url"+cmdVector.elementAt(1));
			// Opens the page in field 1 in HodoWebActivity, then finishes the current activity
			// only when it is the splash screen, so the page takes its place.
			Intent i= new Intent(context, HodoWebActivity.class); 
			i.putExtra("path", (String) cmdVector.elementAt(1)); 
			context.startActivity(i);  
			if(activity!=null&&activity.getComponentName().getClassName().equals("com.alteto.SplashaActivity")==true)
				activity.finish();
		}
		else if(cmd2.equals("vibrate"))
		{
			Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 1000 milliseconds.
			vib.vibrate(1000);
		}
		else if(cmd2.equals("phone"))
		{
			Uri uri = Uri.parse("tel:"+cmdVector.elementAt(1));
			// ACTION_DIAL only fills the dialer with the number, and the user still places the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(intent);
		}
		else if(cmd2.equals("sms"))
		{
			Uri uri = Uri.parse("smsto:"+cmdVector.elementAt(1));
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			// The optional third field is URL-decoded, so the page can pass spaces and separators
			// in the body; for example 'Hi%20there' becomes 'Hi there'.
			if(cmdVector.size()>2)
			{
			intent.putExtra("sms_body",URLDecoder.decode(""+cmdVector.elementAt(2)));
			}
			context.startActivity(intent);
		}
		else if(cmd2.equals("alert"))
		{
			alert((String) cmdVector.elementAt(1),(String) cmdVector.elementAt(2));
		}
		
		else if(cmd2.equals("savePhoto"))
		{
			ReLog.d("hodocmd", "savePhoto");
			String URL=(String) cmdVector.elementAt(1);
			// Only the last path component of field 2 is kept, so 'a/b/pic.jpg' becomes 'pic.jpg'.
			String name=new File((String) cmdVector.elementAt(2)).getName();
			ReLog.d("hodocmd", "imageUrl="+URL);
			ReLog.d("hodocmd", "imageName="+name);
			// Stored before the download thread starts; it is the name the download-complete toast
			// shows.
			savedImageName=name;
		    FileDownloadTask fileDownloadTask=new FileDownloadTask(this, URL,name);
		    // The download runs on its own thread, so the dispatcher returns without waiting for
		    // it.
		    Thread thread = new Thread(fileDownloadTask);
		    thread.start();
		}
		else if(cmd2.equals("email"))
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			String[] TO = {(String) cmdVector.elementAt(1)};
			intent.putExtra(Intent.EXTRA_EMAIL, TO);
			intent.setType("message/rfc822");
			// Subject and body are optional fields 2 and 3, each URL-decoded, and the chooser lets
			// the user pick a mail app.
			if(cmdVector.size()>2)
			{
				intent.putExtra(Intent.EXTRA_SUBJECT,""+URLDecoder.decode(""+cmdVector.elementAt(2)));
			}
			if(cmdVector.size()>3)
			{
				intent.putExtra(Intent.EXTRA_TEXT,""+URLDecoder.decode(""+cmdVector.elementAt(3)));
			}
			context.startActivity(Intent.createChooser(intent, "選擇mail程式:"));
		} else if(cmd2.equals("closeAdView"))
		{ 
			// Finishes the host activity; with no activity set, the command does nothing.
			if(activity!=null)
			activity.finish();
			
			
		}else if(cmd2.equals("goForward"))
		{
			webView.goForward();
		}else if(cmd2.equals("goBack"))
		{
			webView.goBack();
		}else if(cmd2.equals("openSplashAdView"))
		{
			
			
			// The splash ad opens only when all of these hold, checked in this order: the ad view
			// is visible, no ad activity or interstitial is showing, the web view is visible, the
			// ad view is not paused, no splash is already open, and the banner type is 1. Every
			// refusal except an open splash returns before the capture hook is told.
			if(adView.getVisibility()==View.VISIBLE)
			{
				if(Parameter.isAdActivity==true)
				{
					ReLog.d("hodocmd", "isAdActivity=true dont openSplashAdView"); 
					return true;
				}else
				{
					if(Parameter.isIntersitial == true)
					{
						ReLog.d("hodocmd", "Intersitial is true dont openSplashAdView"); 
						return true;
					}else
					{
						if(webView.isVisable==false)
						{
							ReLog.d("hodocmd", "bannerView is Invisable dont openSplashAdView"); 
							return true;
						}
						if(adView.isPause)
						{
							return true; 
						}
			     if(Parameter.isSplasha==false&&adView.getBannerType()==1)
			     { 
			    	 // The splash flag is raised before the screen starts, so a repeated command
			    	 // sees it and only logs.
			    	 Parameter.isSplasha=true;
			     ReLog.e("hodocmd", "openSplashAdView ="+Parameter.isSplasha);
           // Field layout is url|x|y|width|height|isBackgroundClear; x, y and the clear flag pass
           // through as strings, and width and height as ints.
           String x=(String) cmdVector.elementAt(2);
           String y=(String) cmdVector.elementAt(3);
           int width=Integer.parseInt((String) cmdVector.elementAt(4));
           int height=Integer.parseInt((String) cmdVector.elementAt(5));
           String isBackgroundClear=(String) cmdVector.elementAt(6);
           ReLog.d("hodocmd", "url="+cmdVector.elementAt(1));
           ReLog.d("hodocmd", "x="+x);
           ReLog.d("hodocmd", "y="+y);
           ReLog.d("hodocmd", "width="+width);
           ReLog.d("hodocmd", "height="+height);
           ReLog.d("hodocmd", "isBackgroundClear="+isBackgroundClear);
           
           Intent i= new Intent(context, SplashaActivity.class); 
           i.putExtra("path", (String) cmdVector.elementAt(1));  
           i.putExtra("x",  x);
           i.putExtra("y",  y);
           i.putExtra("width", width);
           i.putExtra("height",height);
           i.putExtra("isBackgroundClear",isBackgroundClear);
           i.putExtra("type","banner");
           if(adView!=null)
           {
           i.putExtra("video_position_type",adView.getBannerPositionType());
           }else
           {
        	   i.putExtra("video_position_type",0);
           }
           // The ad view reaches the new screen through the static Parameter.hodoview.
           Parameter.hodoview=adView;
           context.startActivity(i);
			     }else
			     {
			    	 ReLog.d("hodocmd", "isSplasha=true");
			     }
					}
				}
			}else
			{ 
				ReLog.e("hodocmd", "View!=VISIBLE dont openSplashAdView"); 
				return true;
			}
		}else if(cmd2.equals("closeSplashAdView"))
		{
			// A splash is finished only while the flag says one is open; the activity is reached
			// through its static instance.
			if(SplashaActivity.splashaActivity!=null&&Parameter.isSplasha==true)
			{
				SplashaActivity.splashaActivity.finish();
			}
		}
		else if(cmd2.equals("playAudio"))
		{
			String path = (String) cmdVector.elementAt(1);
 			webView.playAudio(path);
		}else if(cmd2.equals("pauseAudio"))
		{
			webView.pauseAudio();
			
		}else if(cmd2.equals("resumeAudio"))
		{
			webView.resumeAudio();
		}else if(cmd2.equals("setVid"))
		{
			String vid=(String) cmdVector.elementAt(1);
			ReLog.d("hodocmd", "cmdVector.elementAt(0); ="+cmdVector.elementAt(0));
			ReLog.d("hodocmd", "cmdVector.elementAt(1); ="+cmdVector.elementAt(1));
			// getVid later returns this value through its callback; saveParamete is called right
			// after it is set.
			Parameter.vid=vid;
			Parameter.saveParamete(context);
			ReLog.d("hodocmd", "setVid ="+vid);
		}else if(cmd2.equals("getVid"))
		{
			
			String url = "javascript:hodo.getVidCallBackHandler('"+Parameter.vid+"');";
			ReLog.d("hodocmd", "url ="+url);
			webView.loadUrl(url);
			
		}
		else if(cmd2.equals("isHasApp"))
		{
			String result="";
			ReLog.d("webbb", "result=" + result);
			// Checks each package name from field 1 onward and answers one Y or N per name,
			// comma-separated in the same order; 'isHasApp|a|b' with only a installed returns
			// 'Y,N', and no names return an empty string.
			for (int i = 1; i < cmdVector.size(); i++) {
				if(HodoDevice.checkPrograme(context, (String) cmdVector.elementAt(i)))
				{
					result+="Y";
				}else
				{
					result+="N";
				}
				if(i!=cmdVector.size()-1)
					result+=",";
			}
			
			ReLog.e("webbb", "isHasApp done");
			String url = "javascript:hodo.isHasAppCallBackHandler('"+result+"');";
			webView.loadUrl(url);
		}
		else
			if(cmd2.equals("changeUrl"))
			{
				// Replaces the action-XML address and saves the parameters.
				Parameter.xmlUrl = (String) cmdVector.elementAt(1);
				ReLog.d("xml","changeUrl");
				ReLog.d("xml","xmlUrl="+Parameter.xmlUrl);
				Parameter.saveParamete(context);
			}
		else
			if (cmd2.equals("setBannerType"))
			{
				String bannerType = (String) cmdVector.elementAt(1);
				String updateInterval = (String) cmdVector.elementAt(2);
				// Field 1 is the banner type and field 2 the update interval, both passed as
				// strings; the type is also kept in Parameter.nowadid.
				webView.setBannerType(bannerType, updateInterval);
				Parameter.nowadid=(String) cmdVector.elementAt(1);
			}
		else if (cmd2.equals("openVideoDoubleBanner"))
		{
			ReLog.d("cmd1", "openVideoDoubleBanner");
			// Uses the same visibility and ad-activity guards as the splash ad, but no
			// interstitial, pause or banner-type check; with a splash already open, nothing
			// happens.
			if (adView.getVisibility() == View.VISIBLE)
			{
				if (Parameter.isAdActivity == true)
				{
					ReLog.e("hodocmd", "isAdActivity=true dont openVideoDoubleBanner");
					return true;
				}
				else
				{
					if (Parameter.isSplasha == false)
					{
						Parameter.isSplasha = true;
						// The layout url|x|y|width|height|clickUrl is copied into VideoPool's
						// static fields before setDoubleVideoView is called with the ad view.
						VideoPool.videoUrl = (String) cmdVector.elementAt(1);
						VideoPool.x = (String) cmdVector.elementAt(2);
						VideoPool.y = (String) cmdVector.elementAt(3);
						VideoPool.width = Integer.parseInt((String) cmdVector.elementAt(4));
						VideoPool.height = Integer.parseInt((String) cmdVector.elementAt(5));
						VideoPool.clickUrl = (String) cmdVector.elementAt(6);
						VideoPool.setDoubleVideoView(context, adView);
						Parameter.hodoview=adView;
					}
				}
			}
			else
			{
				ReLog.e("hodocmd", "View!=VISIBLE dont openVideoDoubleBanner");
				return true;
			}
		}
		else if (cmd2.equals("openVideoBanner"))
		{
			if (adView.getVisibility() == View.VISIBLE)
			{
				// Field layout is url|clickUrl; nothing happens while the ad view is hidden, and
				// this command leaves the splash flag untouched.
				VideoPool.videoUrl = (String) cmdVector.elementAt(1);
				VideoPool.clickUrl = (String) cmdVector.elementAt(2);
				ReLog.d("hodocmd", "bannerUrl =" + VideoPool.videoUrl);
				ReLog.d("hodocmd", "landingPage =" + VideoPool.clickUrl);
				VideoPool.setBannerVideoview(context, adView);
			}
		}
		else if (cmd2.equals("openVideoAdView"))
		{
			Intent i = new Intent(context, ADActivity.class);
			i.putExtra("path", (String) cmdVector.elementAt(1));
			i.putExtra("type", "video");
			context.startActivity(i);
			if (activity != null)
			{
				ReLog.d("hodocmd", "ClassName=" + activity.getComponentName().getClassName());
				if (activity.getComponentName().getClassName().equals("com.alteto.SplashaActivity") == true)
					activity.finish();
			}
		}
		else if (cmd2.equals("loadVideoXml"))
		{
			ReLog.d("hodocmd", "loadVideoXml");
		}
		else if (cmd2.equals("exeXml"))
		{
			ReLog.d("hodocmd", "exeXml");
			// Picks one parser route: a banner web view of any type but 5 gets ActionDoneListener,
			// otherwise a once ad gets OnceAdParseDoneListener, otherwise an interstitial with
			// type 5 gets ParseDoneListener. Each parser receives the params from setParams.
			if (webView != null && webView.now_bannerType != 5)
			{
				String xmlPath = (String) cmdVector.elementAt(1);
				ActionXmlParser actionXmlParser = new ActionXmlParser(context,xmlPath);
				actionXmlParser.setParams(params);
				actionXmlParser.setListener(new ActionDoneListener(this,actionXmlParser));
				actionXmlParser.start();
			}
			else if (onceAd != null)
			{
				ReLog.d("HodoOnceAd", "oncead");
				String xmlPath = (String) cmdVector.elementAt(1);
				ActionXmlParser actionXmlParser = new ActionXmlParser(context,  xmlPath);
				actionXmlParser.setParams(params);
				actionXmlParser.setListener(new OnceAdParseDoneListener(this,actionXmlParser));
				actionXmlParser.start();
			}
			else if (interV != null && webView.now_bannerType == 5)
			{
				// Only one interstitial may run at a time; the video flag is raised before
				// parsing, so a second exeXml is refused.
				if (Parameter.isInter_Video == false && Parameter.isInter_Normal == false)
				{
					Parameter.isInter_Video = true;
					String xmlPath = (String) cmdVector.elementAt(1);
					ActionXmlParser actionXmlParser = new ActionXmlParser(context,  xmlPath);
					actionXmlParser.setParams(params);
					actionXmlParser.setListener(new ParseDoneListener(this,actionXmlParser));
					actionXmlParser.start();
				}
				else
				{
					ReLog.d("hodocmd", "Can't exeXml.");
					return true;
				}
			}
			else
			{
				ReLog.d("hodocmd", "Can't exeXml.");
				return true;
			}
		}
		else if (cmd2.equals("openXmlVideoBanner"))
		{
			if (webView != null)
			{
				String videoUrl = (String) cmdVector.elementAt(1);
				// Field layout is url|nextLevel|sequence|video_type; the video opens first, then
				// the level is set.
				int nextLevel = Integer.parseInt((String) cmdVector.elementAt(2));
				int sequence = Integer.parseInt((String) cmdVector.elementAt(3));
				String video_type = (String) cmdVector.elementAt(4);
				webView.openXmlVideoBanner(videoUrl, video_type);
				webView.setLevel(nextLevel, sequence);
			}
		}
		else if (cmd2.equals("openXmlVideoDoubleBanner"))
		{
			ReLog.d("hodocmd", "openXmlVideoDoubleBanner");
			// Banner type 4 ignores this command and returns before the capture hook.
			if(adView.getBannerType()==4)
			{
				return true;
			}
			if (adView.getVisibility() == View.VISIBLE)
			{
				if (Parameter.isAdActivity == true)
				{
					ReLog.e("hodocmd", "isAdActivity=true dont openVideoDoubleBanner");
					return true;
				}
				else
				{
					if (Parameter.isSplasha == false)
					{
						if(adView.isPause)
						{
							return true; 
						}
						if(actionController!=null)
						{
							PublicBean.tmpAction=actionController;
						}
						if(adView!=null)
						{
							Parameter.hodoview=adView;
						}
				           String x=(String) cmdVector.elementAt(2);
				           String y=(String) cmdVector.elementAt(3);
				           
				           String videoUrl = (String) cmdVector.elementAt(1);
				           String videoType=(String) cmdVector.elementAt(8);
				           int width=Integer.parseInt((String) cmdVector.elementAt(4));
				           int height=Integer.parseInt((String) cmdVector.elementAt(5));
				           int nowLevel=Integer.parseInt((String) cmdVector.elementAt(6));
				           int nextLevel=Integer.parseInt((String) cmdVector.elementAt(7));
						   String action_type="auto";
						// action_type is read only when exactly ten fields arrive, so field 9
						// follows url|x|y|width|height|nowLevel|nextLevel|videoType; any other
						// count keeps 'auto'.
						if(cmdVector.size()==10)
						{
							action_type=(String) cmdVector.elementAt(9);
							ReLog.d("xmlAction","action_type="+action_type);
						}
				           Sdata s= new Sdata();
				           s.path=videoUrl;
				           s.x=x;
				           s.y=y;
				           s.width=width;
				           s.height=height;
				           s.nowLevel=nowLevel;
				           s.nextLevel=nextLevel;
				           s.video_type=videoType;
				           s.action_type=action_type;
				           
				           
				           // 'auto' plays inside the banner through SVideoActivity.initMediaPlayer
				           // without raising the splash flag; any other type opens SVideoActivity
				           // and raises it.
				           if(action_type.equals("auto"))
				           {
				        	   SVideoActivity.initMediaPlayer(context, s, adView, webView);
				        	   ReLog.d("hodocmd", "initMediaPlayer done");
				           }else
				           {
						           Intent i= new Intent(context, SVideoActivity.class); 
						           i.putExtra("path", videoUrl);  
						           i.putExtra("x",  x);
						           i.putExtra("y",  y);
						           i.putExtra("width", width);
						           i.putExtra("height",height);
						           i.putExtra("nowLevel",nowLevel);
						           i.putExtra("nextLevel",nextLevel);
						           i.putExtra("video_type",videoType);
						           i.putExtra("action_type",action_type);
						           if(adView!=null)
						           {
						        	   i.putExtra("video_position_type",adView.getBannerPositionType());
						           }else
						           {
						        	   i.putExtra("video_position_type",0);
						           }
						           Parameter.isSplasha=true;
						           context.startActivity(i);
				           }
				           
					}
					else
					{
						ReLog.d("hodocmd", "isSplasha=" + Parameter.isSplasha);
						return true;
					}
				}
			}
			else
			{
				ReLog.e("hodocmd", "View!=VISIBLE dont openXmlVideoDoubleBanner");
				return true;
			}
		}
		else if (cmd2.equals("openXmlVideoAdView"))
		{
			// Leaves the current action controller in PublicBean.tmpAction for the ad screen; the
			// fields are path|nowLevel|video_type.
			if(actionController!=null)
			{
				PublicBean.tmpAction=actionController;
			}
			Intent i = new Intent(context, ADActivity.class);
			i.putExtra("path", (String) cmdVector.elementAt(1));
			i.putExtra("type", "xml_video");
			int nowLevel=Integer.parseInt((String) cmdVector.elementAt(2));
			String video_type=(String) cmdVector.elementAt(3);
			i.putExtra("nowLevel",nowLevel);
			i.putExtra("video_type",video_type);
			context.startActivity(i);
			if (activity != null && activity.getComponentName().getClassName().equals("com.alteto.SplashaActivity") == true)
				activity.finish();
		}
		else if (cmd2.equals("openXmlWebVideo"))
		{
			// Like openXmlVideoAdView, except that field 1 is a web page and field 2 the video:
			// web_path|path|nowLevel|video_type.
			if(actionController!=null)
			{
				PublicBean.tmpAction=actionController;
			}
			Intent i = new Intent(context, ADActivity.class);
			i.putExtra("web_path", (String) cmdVector.elementAt(1));
			i.putExtra("path", (String) cmdVector.elementAt(2));
			i.putExtra("type", "web_video");
			int nowLevel=Integer.parseInt((String) cmdVector.elementAt(3));
			String video_type=(String) cmdVector.elementAt(4);
			i.putExtra("nowLevel",nowLevel);
			i.putExtra("video_type",video_type);
			context.startActivity(i);
			if (activity != null)
			{
				ReLog.d("hodocmd", "ClassName=" + activity.getComponentName().getClassName());
				if (activity.getComponentName().getClassName().equals("com.alteto.SplashaActivity") == true)
					activity.finish();
			}
		}
		else
		{
			if (cmd2.equals("openOnceVideo"))
			{
				// Both the once ad and the interstitial are tried, and each one that is set starts
				// a video; the interstitial also needs width and height in fields 3 and 4.
				if (onceAd != null)
				{
					String videoUrl = (String) cmdVector.elementAt(1);
					String clickUrl = (String) cmdVector.elementAt(2);
					onceAd.initVideoAd(videoUrl, clickUrl);
				}
				if (interV != null)
				{
					ReLog.d("CrazyADVideo", "crazyV!= null");
					String videoUrl = (String) cmdVector.elementAt(1);
					String clickUrl = (String) cmdVector.elementAt(2);
					int width=Integer.parseInt((String) cmdVector.elementAt(3));
		           int height=Integer.parseInt((String) cmdVector.elementAt(4));
					interV.initVideoAd(videoUrl, clickUrl,width,height);
				}
			}
		}
		} catch (Exception e) { 
			ReLog.e("hodocmd", "cmd=" + cmd2); 
			ReLog.d("hodocmd", "parserCmd=" + e);
			
		}
		// Reached after every branch that does not return early, even for an unknown name or a
		// caught exception.
		if (icaputure != null)
		{
			icaputure.onca(cmd2);
		}
		return true;
	}
	
	

		public void setActionController(ActionController actionController) {
			this.actionController = actionController;
		}
	
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInterV(InterADVideo interV) {
		this.interV = interV;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOncead(Avivid avivid) {
		this.onceAd = avivid;
	}
	public void  setParams(List params)
	{
		this.params=params;
	}

	public void setREactView(HodoADView adView) {
		this.adView = adView;
	}

	public void setWebView(BaseWebView webView) {
		this.webView = webView;
	}
}
