/*
 * Broadcast receiver that reads the long extra named extra_download_id from each intent it gets,
 * using -1 when the extra is absent.
 */
package com.video.videodownload.onlilevideodownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getLongExtra("extra_download_id", -1L);
    }
}
