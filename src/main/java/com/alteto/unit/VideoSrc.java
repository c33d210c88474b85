/*
 * Resolves a video id to a direct medium-quality mp4 address on a background thread: run fetches
 * the info reply through PostHttp, parses its stream map into a quality-to-address map, and passes
 * the medium entry to the listener's onDone, or calls onFailed on any exception or when that entry
 * is missing. setListener must be called before start for either callback to fire.
 */
package com.alteto.unit;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class VideoSrc implements Runnable{
	public static final String hd1080 = "hd1080";
	public static final String hd720 = "hd720";
	public static final String large = "large";
	public static final String medium = "medium";
	public static final String small = "small";
	
	String infoUrl = "http://www.youtube.com/get_video_info";
	String url = "";
	String infoResponse;//get_video_info的回應
	PostHttp http;
	HashMap videoUrls;//分析好的網址
	
    /**
     * Splits on & and then =, keeping pairs that have a value and URL-decoding only the value;
     * pieces without a value are dropped, and anything after a second = in a piece is lost.
     */
    private static HashMap parseQuery(String query) {
    	HashMap queries = new HashMap();
        try {
            for (String param : query.split("&")) {
                String[] pair = param.split("=");
                if (pair.length > 1) {
                    queries.put(pair[0], URLDecoder.decode(pair[1], "utf-8"));
                }
            }
        }
        catch (UnsupportedEncodingException exc) {
            exc.printStackTrace();
        }
        return queries;
    }
	
	public VideoSrc(String id){
		setYoutubeId(id);
	}
	
	public void getVideoUrl(){
		http = new PostHttp(url,null);
        infoResponse = http.requestStr();
        HashMap videoUrls = new HashMap();
        HashMap query = parseQuery(infoResponse);
        // A reply with no stream map makes get return null, and the split then throws, which run
        // reports as a failure.
        String[] urlQueries = ((String) query.get("url_encoded_fmt_stream_map")).split(",");
        for (int i = 0; i < urlQueries.length; i++) {
            HashMap urlQuery = parseQuery(urlQueries[i]);
            String type = (String) urlQuery.get("type");
            String quality = (String) urlQuery.get("quality");
            // Drops parameters after the first semicolon, e.g. a type carrying codecs becomes
            // video/mp4.
            String[] typeSp = type.split(";");
            if (typeSp.length>1) {
				type = typeSp[0];
			}
            if (type.equals("video/mp4") && (
            		quality.equals(hd1080)
            		||quality.equals(hd720)
            		||quality.equals(large)
            		||quality.equals(medium)
            		||quality.equals(small)
            		)
            ) {
                // A later entry of the same quality overwrites an earlier one.
                videoUrls.put(urlQuery.get("quality"), urlQuery.get("url")+"&signature="+urlQuery.get("sig"));
            }
        }
        this.videoUrls = videoUrls;
	}
	
	public void setYoutubeId(String id){
		url = infoUrl+"?video_id="+id+"&eurl=http://kej.tw/";
	}
	
	public void run() {
		try {
			getVideoUrl();
			// A reply without the medium mp4 fails like a request that failed.
			if (videoUrls.get(medium) == null) {
				throw new IllegalStateException("no medium video/mp4");
			}
			if (listener!=null) {
				listener.onDone((String)videoUrls.get(medium));
			}
		} catch (Exception e) {
			Log.e("youtube", "run:"+e);
			if (listener!=null) {
				listener.onFailed();
			}
		}
	}
	
	public void start(){
		new Thread(this).start();
	}
	
	VideoLoadListener listener;
	public void setListener(VideoLoadListener l){
		this.listener = l;
	}
}
