package com.alteto.lib.push;

import com.alteto.lib.util.PostHttp;

import java.util.List;

/**
 * Posts LikrPush's init or permit request and hands the reply back.
 */
final class LikrPushThread extends Thread {
    final LikrPush likrPush;
    private final String url;
    private final String settingKey;
    private final List params;

    LikrPushThread(final LikrPush likrPush, final String url, final String settingKey, final List params) {
        this.likrPush = likrPush;
        this.url = url;
        this.settingKey = settingKey;
        this.params = params;
    }

    @Override
    public final void run() {
        this.likrPush.saveSetting(this.settingKey, PostHttp.requestStr(this.url, this.params));
    }
}
