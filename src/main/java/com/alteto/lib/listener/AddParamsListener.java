package com.alteto.lib.listener;

/**
 * Told when RequestPush has gathered the device fields it posts.
 */
public interface AddParamsListener {
    void onParamsAdded();
}
