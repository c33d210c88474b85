/*
 * Limits requests within a window of Parameter.MAX_TIME seconds, using static fields shared by
 * every caller.
 */
package com.alteto;

import com.alteto.unit.Parameter;
import com.alteto.unit.ReLog;

import java.util.Date;

public class RequestConuter {
	static int requestCount = 0;
	static Date startDate = null;

	public static boolean canRequest(){
		boolean result = true;
		ReLog.d("RequestConuter", "CURRENT_NUM="+requestCount);
		ReLog.d("RequestConuter", "startDate="+startDate);
		if (startDate==null) {
			reset();
		} else {
			Date nowDate = new Date();
			ReLog.d("RequestConuter", "nowDate="+nowDate);
			ReLog.d("RequestConuter", "startDate-nowDate="+(nowDate.getTime()-startDate.getTime()));
			// Once the window has elapsed, a new one starts. The reset call is allowed but not
			// counted. With MAX_REQUEST_NUM 2, three counted calls pass after a reset, and the
			// fourth is refused without being counted.
			if(nowDate.getTime()-startDate.getTime()>Parameter.MAX_TIME*1000){
				reset();
			}else{
				if (requestCount>Parameter.MAX_REQUEST_NUM) {
					result = false;
				} else {
					requestCount++;
				}
			}
		}
		return result;
	}
	
	public static void reset(){
		ReLog.d("RequestConuter", "reset");
		startDate = new Date();
		requestCount = 0;
	}
}
