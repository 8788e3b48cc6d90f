/*
 * AdMob listener that hides a failed ad slot by setting its container's height to zero.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.video.videodownload.onlilevideodownloader.Activity.Full_image_screen;

public class FullImageAdListener extends AdListener {
    public final Full_image_screen activity;
    public final FrameLayout adContainer;

    public FullImageAdListener(Full_image_screen activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        adContainer.getLayoutParams().height = 0;
        // Changing the layout params in place does not redraw anything; requestLayout makes the
        // new height take effect.
        adContainer.requestLayout();
    }
}
