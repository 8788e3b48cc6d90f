// Stand-in for the Google Mobile Ads SDK, which this machine cannot reach.
package com.google.android.gms.ads.formats;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain placeholder ad: short texts, no icon, no images.
 */
public class UnifiedNativeAd extends NativeAd {
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "Ad body";
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return new ArrayList<>();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
