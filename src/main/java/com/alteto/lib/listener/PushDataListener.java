package com.alteto.lib.listener;

/**
 * Told what the push server answered RequestPush (the reply was already handled by RequestPush).
 */
public interface PushDataListener {
    void onDataGet(String data);

    void onDataFailed(String error);
}
