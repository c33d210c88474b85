/*
 * Runs VideoTimmer.finish on a new thread so the log upload does not block the caller of doFinish.
 */
package com.alteto.xmlAction;

final class VideoTimmerFinishThread
        extends Thread {
    final VideoTimmer timmer;

    VideoTimmerFinishThread(VideoTimmer timmer) {
        this.timmer = timmer;
    }

    public final void run() {
        this.timmer.finish();
    }
}
