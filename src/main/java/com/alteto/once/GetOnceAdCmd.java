/*
 * Posts a parameter list to a server URL on a new thread and passes the reply text to an
 * HttpListener. start spawns a thread that runs run, so setHttpListener must be called before
 * start or no request is made. An empty reply or any exception goes to onFailed instead of onDone.
 */
package com.alteto.once;

import com.alteto.listener.HttpListener;
import com.alteto.unit.PostHttp;
import com.alteto.unit.ReLog;

import java.util.List;

public class GetOnceAdCmd implements Runnable{
	String serverUrl;
	PostHttp postHttp;
	HttpListener httpListener;
	
	public GetOnceAdCmd(String url,List params)
	{
		this.serverUrl=url;
		postHttp=new PostHttp(serverUrl, params);
	}

	
	@Override
	public void run() {
		ReLog.d("HodoOnceAd", " GetOnceAdcmd's serverurl="+serverUrl);
		try {
			if(httpListener!=null)
			{
				String result=postHttp.requestStr();
				// requestStr answers "" when the server could not be reached.
				if(result.length()==0)
				{
					throw new IllegalStateException("no reply from "+serverUrl);
				}
				// onDone runs before the result is logged, on the request thread.
				httpListener.onDone(result);
				
				ReLog.d("HodoOnceAd", "result="+result);
			}
		} catch (Exception e) {
			httpListener.onFailed(""+e);
		}
	}
	

	public void setHttpListener(HttpListener httpListener) {
		this.httpListener = httpListener;
	}


	public void start()
	{
		new Thread(this).start();
	}

}
