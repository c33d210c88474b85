package com.alteto.once;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts one click record as form data. Nothing is sent when adId or appid is empty.
 */
final class ClickUploadThread extends Thread {
    final Avivid avivid;
    private final String adId;
    private final int clickType;

    ClickUploadThread(Avivid avivid, String adId, int clickType) {
        super();
        this.avivid = avivid;
        this.adId = adId;
        this.clickType = clickType;
    }

    @Override
    public final void run() {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("adid", adId));
        nameValuePairs.add(new BasicNameValuePair("appid", avivid.appid));
        nameValuePairs.add(new BasicNameValuePair("type", "" + clickType));
        nameValuePairs.add(new BasicNameValuePair("macaddress", Avivid.macaddress));
        nameValuePairs.add(new BasicNameValuePair("vid", Avivid.vid));
        nameValuePairs.add(new BasicNameValuePair("uid", Avivid.uid));
        nameValuePairs.add(new BasicNameValuePair("ostype", "android"));
        // The stay time is always reported as 0.
        nameValuePairs.add(new BasicNameValuePair("staytime", "0"));
        ReLog.d("click2", "params=" + nameValuePairs);
        if ((adId.length() > 0) && (avivid.appid.length() > 0)) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                String url = "http://clicks.example/slave/click_recv.php";
                // A non-empty crecice URL from the init data overrides the default click endpoint.
                if (avivid.onceAdInit.crecice.length() > 0)
                    url = avivid.onceAdInit.crecice;
                ReLog.d("click2", "url=" + url);
                ReLog.d("PostHttp", "serverUrl=" + url);
                ReLog.d("PostHttp", "params=" + nameValuePairs);
                HttpPost httpRequest = new HttpPost(url);

                HttpEntity httpEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");

                httpRequest.setEntity(httpEntity);

                HttpResponse httpResponse = httpClient.execute(httpRequest);
                // Only a 200 reply body is read, and only to log it. Other statuses and exceptions
                // are ignored.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String strResult = EntityUtils.toString(httpResponse.getEntity());
                    ReLog.d("click2", ": " + strResult);
                }
            } catch (Exception e) {
                ReLog.d("click2", "click upload:" + e);
            } finally {
                // Parameter.isUpload is cleared even on failure, but only when a request was
                // attempted.
                Parameter.isUpload = false;
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
