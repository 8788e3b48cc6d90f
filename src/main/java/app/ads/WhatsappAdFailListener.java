/*
 * Collapses the status download screen's ad container to height 0 and requests a layout when a
 * Google native ad fails to load, so no blank ad area stays above the content.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.video.videodownload.onlilevideodownloader.Activity.Whatsapp_satus_download;

public class WhatsappAdFailListener extends AdListener {
    public final Whatsapp_satus_download host;
    public final FrameLayout container;
    public WhatsappAdFailListener(Whatsapp_satus_download whatsappSatusDownload, FrameLayout frameLayout){
        super();
        this.host = whatsappSatusDownload;
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        container.getLayoutParams().height = 0;
        container.requestLayout();
    }
}
