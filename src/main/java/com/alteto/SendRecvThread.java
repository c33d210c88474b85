/*
 * Background thread that posts one ad report as a UTF-8 form. The form carries the ad id, app id,
 * type and the device identifiers held in InitProcess. Nothing is sent when adId or the app id is
 * empty. After each attempt, Parameter.isUpload is cleared in finally, whether the post succeeded
 * or failed.
 */
package com.alteto;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class SendRecvThread extends Thread {
	final InterADVideo video;
	private final String adId;
	private final int clickType;
	
	SendRecvThread(InterADVideo video, String adId, int clickType) {
		this.video = video;
		this.adId = adId;
		this.clickType = clickType;
	}
	
	public final void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(); //请求数据
		params.add(new BasicNameValuePair("adid", adId));
		params.add(new BasicNameValuePair("appid", video.appid));
		// clickType is sent as its decimal string.
		params.add(new BasicNameValuePair("type", clickType + ""));
		params.add(new BasicNameValuePair("macaddress", InitProcess.macaddress));
		params.add(new BasicNameValuePair("vid", InitProcess.vid));
		params.add(new BasicNameValuePair("uid", InitProcess.uid));
		params.add(new BasicNameValuePair("ostype", "android"));
		// staytime is always sent as "0".
		params.add(new BasicNameValuePair("staytime", "0"));
		ReLog.d("click2", "params="+params);
		
	HttpResponse httpResponse=null;
	
		if(adId.length()>0&&video.appid.length()>0){	
			try {
				String serverUrl = "http://ads.example/slave/click_recv.php";
				// A non-empty Parameter.recvLog replaces the built-in server address.
				if(Parameter.recvLog.length()>0){
					serverUrl = Parameter.recvLog;
				}
				ReLog.d("click2", "url="+serverUrl);
				ReLog.d("PostHttp", "serverUrl="+serverUrl);
				ReLog.d("PostHttp", "params="+params);
				HttpPost httpPost= new HttpPost(serverUrl);//新建HttpPost对象
				HttpEntity httpEntity=new UrlEncodedFormEntity(params, "UTF-8");   //设置参数实体
				httpPost.setEntity(httpEntity);
				DefaultHttpClient httpClient = new DefaultHttpClient();//取得默认的HttpClient    
				try {
					httpResponse = httpClient.execute(httpPost);//取得Httpresponse
					// The body is read only for a 200 response, and it is only logged.
					if(httpResponse.getStatusLine().getStatusCode()==200){
						String strResult = EntityUtils.toString(httpResponse.getEntity());
						ReLog.d("click2", ": "+strResult);
					}
				} finally {
					// The connection manager is shut down even when execute throws. An exception
					// from any step is logged and dropped.
					httpClient.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				ReLog.d("click2", "click upload:"+e);
			}finally{
				Parameter.isUpload=false;
			}
		}
	}
}
