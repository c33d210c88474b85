/*
 * Stores a resolved video URL in BaseWebView.pendingUrl and posts code 125, so BaseWebViewHandler
 * loads it. A failed resolve does nothing.
 */
package com.alteto;

import android.os.Message;

import com.alteto.unit.VideoLoadListener;

final class BaseWebViewVideoLoadListener
  implements VideoLoadListener
{
  final BaseWebView view;

  BaseWebViewVideoLoadListener(BaseWebView view)
  {
    this.view = view;
  }

  public final void onDone(String url)
  {
    // Set before posting, because the handler reads this field instead of the message.
    this.view.pendingUrl = url;
    Message message = new Message();
    message.what = 125;
    this.view.handler.sendMessage(message);
  }

  public final void onFailed()
  {
  }
}
