/*
 * Wraps a single form POST: callers set a URL and name/value parameters, then call requestStr for
 * the body as a String or requestInputStream for it as a byte stream. Each request builds its own
 * HttpClient with 10-second connect and read timeouts, sends the parameters UTF-8 encoded with a
 * no-cache header, and shuts the client down afterwards. Failures are logged and swallowed, so
 * callers see an empty string or null instead of an exception.
 */
package com.alteto.unit;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PostHttp {
	private String serverUrl;
	private InputStream responseStream = null;
	private List params = null;
	
	public PostHttp(){
		params = new ArrayList();
	}
	/**
	 * A null list is replaced by a fresh one so the request methods have parameters to encode; a
	 * non-null list is kept by reference, so later addParams calls change the caller's list.
	 */
	public PostHttp(String url,List paramsListr){
		this.serverUrl = url;
		if(paramsListr==null){
			params = new ArrayList();
		}else{
			this.params = paramsListr;
		}
	}
	public void setUrl(String url){
		this.serverUrl = url;
	}
	/**
	 * Removes an existing pair with the same name before appending, so a key carries its newest
	 * value; e.g. adding a=1 then a=2 leaves only a=2.
	 */
	public void addParams(String key,String value){
		if(params == null){
			params = new ArrayList();
		}
		BasicNameValuePair param = new BasicNameValuePair(key,value);
		for(int i=0; i<params.size(); i++){
			BasicNameValuePair ptemp = (BasicNameValuePair)params.get(i);
			if (ptemp.getName().equals(key)) {
				params.remove(ptemp);
			}
		}
		params.add(param);
	}
	public List getParams(){
		return params;
	}

	/**
	 * Joins lines without their terminators, so the text loses its line breaks; decoding uses the
	 * platform default charset.
	 */
	public String inputStream2String(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuffer strBuf = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null) {
			strBuf.append(line);
		}
		return strBuf.toString();
	}

	public InputStream requestInputStream() {
		ReLog.d("PostHttp", "requestInputStream1 serverURL:" + serverUrl);
		ReLog.e("PostHttp", "params:" + params);

		HttpPost httpPost = new HttpPost(serverUrl);
		String strResult = "";
		// A failed request returns null, not the stream of an earlier one.
		responseStream = null;
		try {

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			httpPost.addHeader("Cache-Control", "no-cache");
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpPost.setParams(httpParams);
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			try {
				HttpResponse response = defaultHttpClient.execute(httpPost);
				// The body is decoded as UTF-8 and then re-encoded with getBytes, which uses the
				// platform default charset.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					strResult = strResult + EntityUtils.toString(entity, "utf-8");
					responseStream = new ByteArrayInputStream(strResult.getBytes());
				}
			} finally {
				defaultHttpClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			Log.e("PostHttp", "requestInputStream e:" + e);
		}

		return responseStream;
	}

	public String requestStr() {
		ReLog.d("PostHttp", "serverURL:" + serverUrl);
		ReLog.e("PostHttp", "params:" + params);
		String strResult = "";

		HttpPost httpPost = new HttpPost(serverUrl);
		try {

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			httpPost.addHeader("Cache-Control", "no-cache");
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpPost.setParams(httpParams);
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			try {
				HttpResponse response = defaultHttpClient.execute(httpPost);
				// Non-200 replies return the empty string, the same as a thrown exception.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = strResult
							+ EntityUtils.toString(response.getEntity(),
									"utf-8");
					ReLog.e("PostHttp",
							"result="+strResult);

				}
			} finally {
				defaultHttpClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			ReLog.e("PostHttp", "requestStr: e" + e);
		} finally {
			try {
				// Closes a stream kept from an earlier requestInputStream call; errors while
				// closing are ignored.
				if (responseStream != null) {
					responseStream.close();
				}
			} catch (Exception e2) {
			}
		}

		return strResult;
	}
}
