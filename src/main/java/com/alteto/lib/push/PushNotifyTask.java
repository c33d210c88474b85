/*
 * Downloads a push notification's large picture off the main thread and then posts the
 * notification. doInBackground writes the decoded bitmap into the shared RequestPush, and
 * onPostExecute then reads it on the UI thread with the request's title, content and parsed
 * jsonAction to call Parameter.sendNotification.
 */
package com.alteto.lib.push;

import android.os.AsyncTask;

import com.alteto.lib.ad.Parameter;
import com.alteto.lib.util.ImageTools;

final class PushNotifyTask extends AsyncTask{
	final RequestPush pushRequest;

    PushNotifyTask(RequestPush push){
    	pushRequest = push;
    }

    @Override
    protected final Object doInBackground(Object... imaheURL) {
    	int result = imaheURL.length;//获取参数个数
    	// Only the first argument is read, as a URL string; a failed download leaves null here,
    	// and sendNotification is still called.
    	pushRequest.bigPicture_Notify = ImageTools.getBitmapFromURL((String) imaheURL[0]);
    	return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
    	int resId = ImageTools.getDrawableInt(pushRequest.mContext.getApplicationContext(), "hodo_small");
    	
    	// Store pushes use the likrpush_icon drawable as small icon, all others hodo_small.
    	if(pushRequest.pushType.equals("store")){
    		resId = ImageTools.getDrawableInt(pushRequest.mContext.getApplicationContext(), "likrpush_icon");
		}else{
			resId = ImageTools.getDrawableInt(pushRequest.mContext.getApplicationContext(), "hodo_small");
		}
    	
    	Parameter.sendNotification(pushRequest.mApplication, pushRequest.titleStr, pushRequest.contentStr, resId, pushRequest.bigPicture_Notify, pushRequest.parseCmd(pushRequest.jsonAction));
        super.onPostExecute(result);
    }
}
