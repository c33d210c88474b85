package com.alteto.lib.ad;

import android.os.AsyncTask;

import com.alteto.lib.util.ImageTools;

/**
 * LikeCmd's twin of PushNotifyTask: doInBackground downloads the big picture, then onPostExecute
 * posts the notification on the UI thread.
 */
final class NotificationTask extends AsyncTask {
    final LikeCmd likeCmd;

    NotificationTask(final LikeCmd likeCmd) {
        this.likeCmd = likeCmd;
    }

    @Override
    protected final Object doInBackground(Object... imageURL) {
        // A failed download leaves bigPicture_Notify null: the notification then has no picture.
        likeCmd.bigPicture_Notify = ImageTools.getBitmapFromURL((String) imageURL[0]);
        return imageURL.length;
    }

    @Override
    protected final void onPostExecute(Object result) {
        int resId;
        // "store" pushes get their own small icon, all others use hodo_small.
        if (likeCmd.pushType.equals("store")) {
            resId = ImageTools.getDrawableInt(likeCmd.context.getApplicationContext(), "likrpush_icon");
        } else {
            resId = ImageTools.getDrawableInt(likeCmd.context.getApplicationContext(), "hodo_small");
        }
        Parameter.sendNotification(likeCmd.context, likeCmd.titleStr, likeCmd.contentStr, resId, likeCmd.bigPicture_Notify, likeCmd.parseCmd(likeCmd.jsonAction));
        super.onPostExecute(result);
    }
}
