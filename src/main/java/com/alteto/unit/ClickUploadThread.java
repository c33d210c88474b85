/*
 * Posts one click record on a background thread: it logs the fields, builds a UTF-8 form of the ad
 * id, click type, the process-wide app and device ids from InitProcess, a fixed OS type and a zero
 * stay time, and sends it only when both ids are non-empty.
 */
package com.alteto.unit;

import com.alteto.InitProcess;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class ClickUploadThread extends Thread {
    private final String adId;
    private final int clickType;

    ClickUploadThread(String adId, int type){
        this.adId = adId;
        this.clickType = type;
    }

    @Override
	public final void run() {
        String result = "success";
    	ReLog.d("click2", "staytime=" + 0);
    	ReLog.d("click2", "adid=" + adId);
    	ReLog.d("click2", "appid=" + InitProcess.appid);
    	ReLog.d("click2", "type=" + clickType);

		List params = new ArrayList();
		params.add(new BasicNameValuePair("adid", adId));
		params.add(new BasicNameValuePair("appid", InitProcess.appid));
		params.add(new BasicNameValuePair("type", "" + clickType));

		params.add(new BasicNameValuePair("macaddress", InitProcess.macaddress));
		params.add(new BasicNameValuePair("vid", InitProcess.vid));
		params.add(new BasicNameValuePair("uid", InitProcess.uid));
		
		params.add(new BasicNameValuePair("ostype", "android"));
		params.add(new BasicNameValuePair("staytime", ""+0));
		
		ReLog.d("click2", "params="+params);
		
		// An empty ad id or app id skips the request entirely, so Parameter.isUpload is then left
		// as it was.
		if(adId.length() > 0 && InitProcess.appid.length() > 0){
	        try {
				String url = "http://adsdk.example/ad_slave/click_recv.php";
				
				// A non-empty Parameter.recvLog overrides the built-in endpoint.
				if (Parameter.recvLog.length() > 0) {
					url = Parameter.recvLog;
				}
				ReLog.d("click2", "url=" + url);
				
				HttpPost httpPost = new HttpPost(url);
				ReLog.d("PostHttp", "serverUrl=" + url);
				ReLog.d("PostHttp", "Params=" + params);
				
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					HttpResponse response = httpClient.execute(httpPost);
					
					// Only an HTTP 200 body replaces the default result; any other status leaves
					// it at "success".
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				        HttpEntity entity = response.getEntity();
				        result = EntityUtils.toString(entity);
				        ReLog.d("click2", ": "+result);
				    }
				} finally {
					// Shutting down the manager releases the per-call client's connections whether
					// or not execute threw.
					httpClient.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				ReLog.d("click2", "click upload:"+e);
			} finally {
	        	// Cleared after every attempt, including failed ones, so the shared upload flag
	        	// does not stay set.
	        	Parameter.isUpload = false;
	        }
		}
    }
}
