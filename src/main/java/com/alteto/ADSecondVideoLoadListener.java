/*
 * Same as the first video load listener, but posts the activity's show-video-and-web message, so
 * the handler shows the video together with the web content. A failed resolve closes the activity.
 */
package com.alteto;

import android.os.Message;

import com.alteto.unit.ReLog;
import com.alteto.unit.VideoLoadListener;

final class ADSecondVideoLoadListener
  implements VideoLoadListener
{
  final ADActivity activity;

  ADSecondVideoLoadListener(ADActivity activity)
  {
    this.activity = activity;
  }

  public final void onDone(String url)
  {
    ReLog.d("ADActivity", "youtube Url=" + url);
    // The handler reads the URL from title, so it is set before the message is sent.
    this.activity.title = url;
    Message message = new Message();
    message.what = this.activity.showVideoAndWebMessage;
    this.activity.handler.sendMessage(message);
  }

  public final void onFailed()
  {
    ReLog.d("ADActivity", "onFailed=");
    this.activity.finish();
  }
}
