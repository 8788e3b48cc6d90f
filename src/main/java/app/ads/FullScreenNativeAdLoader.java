/*
 * Shows a loaded Google native ad in a given container on the full image screen, using the video
 * player's static populateAdView to fill the view.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.video.videodownload.onlilevideodownloader.Activity.Full_image_screen;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;
import com.video.videodownload.onlilevideodownloader.R;

public class FullScreenNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FrameLayout adContainer;
    public final Activity activity;
    public final Full_image_screen fullScreenActivity;

    public FullScreenNativeAdLoader(Full_image_screen fullScreenActivity, Activity activity, FrameLayout adContainer) {
        this.fullScreenActivity = fullScreenActivity;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Inflated with no parent, so the root's layout params only take effect once it is added
        // to the container.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        // The video player's shared helper fills the ad assets before the view is shown.
        Video_player_act.populateAdView(ad, adView);
        // Clearing first makes each new ad replace the previous one, so only one ad view is shown.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
