/*
 * Turns each loaded Google native ad into a small ad view and puts that view into the settings
 * container, replacing whatever the container showed before.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;
import com.video.videodownload.onlilevideodownloader.R;

/**
 * Shows a loaded Google native ad in the settings container; the assets are bound by
 * Video_player_act.populateAdView.
 */
public class SettingsNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SettingsFragment fragment;
    public final Activity activity;
    public final FrameLayout container;

    public SettingsNativeAdListener(SettingsFragment fragment, Activity activity, FrameLayout container) {
        this.fragment = fragment;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The cast needs the root of googlenative_small to be a UnifiedNativeAdView. Inflating
        // with a null parent drops the root's layout attributes, so the container's default layout
        // params apply.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        Video_player_act.populateAdView(unifiedNativeAd, unifiedNativeAdView);
        // Clearing first keeps one ad shown; a second load replaces the first instead of stacking.
        container.removeAllViews();
        container.addView(unifiedNativeAdView);
    }
}
