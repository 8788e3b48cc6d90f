/*
 * Click handler that starts the status download screen with an explicit intent built from the
 * activity context, so the screen opens in the same task with default launch flags.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.video.videodownload.onlilevideodownloader.Activity.Whatsapp_satus_download;
import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Handles clicks on the WhatsApp status shortcut button. Launches
 * {@link Whatsapp_satus_download}.
 */
public class WhatsappStatusListener implements View.OnClickListener {
    public final MainActivity activity;

    public WhatsappStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Whatsapp_satus_download.class));
    }
}
