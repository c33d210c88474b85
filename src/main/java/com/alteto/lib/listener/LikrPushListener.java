package com.alteto.lib.listener;

/**
 * Told how LikrPush's init and permit requests ended.
 */
public interface LikrPushListener {
    void onSetLikrPushFailed(String error);

    void onSetLikrPushSuccess();
}
