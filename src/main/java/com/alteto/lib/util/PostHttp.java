package com.alteto.lib.util;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Posts form fields to the push and beacon servers (the push part builds apart from com.alteto.unit).
 * Call it off the main thread.
 */
public class PostHttp {

	/**
	 * Returns the reply body, or null on any non-200 response or error.
	 */
	public static String requestStr(String serverUrl, List params) {
		ReLog.d("PostHttp", "serverURL:" + serverUrl);
		ReLog.d("PostHttp", "params:" + params);
		HttpPost httpPost = new HttpPost(serverUrl);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			httpPost.addHeader("Cache-Control", "no-cache");
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpPost.setParams(httpParams);
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "utf-8");
			}
			ReLog.e("PostHttp", "status:" + response.getStatusLine().getStatusCode());
		} catch (Exception e) {
			ReLog.e("PostHttp", "requestStr e:" + e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
