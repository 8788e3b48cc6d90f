/*
 * Places a loaded Google unified native ad into a container. It inflates the small ad layout, lets
 * the status download screen's static populateAdView fill it, and then swaps it in as the
 * container's only child.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.video.videodownload.onlilevideodownloader.Activity.Whatsapp_satus_download;
import com.video.videodownload.onlilevideodownloader.R;

public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Whatsapp_satus_download host;
    public final Activity activity;
    public final FrameLayout container;

    public UnifiedAdLoadedListener(Whatsapp_satus_download host, Activity activity, FrameLayout container) {
        this.host = host;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflated with a null parent, so the root's layout attributes are ignored and addView
        // gives it the container's default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        Whatsapp_satus_download.populateAdView(unifiedNativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
    }
}
