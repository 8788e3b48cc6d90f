/*
 * Lays out a loaded Google native ad in the download screen's ad frame. It binds and fills the
 * headline, body, call to action, icon and first image, attaches the ad to the view, then swaps
 * the view into the frame.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.List;

public class GoogleNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FrameLayout adContainer;
    public final Activity activity;

    public GoogleNativeAdLoader(DownloadFragment fragment, Activity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        // Each asset view is registered with the ad view so the SDK can tie clicks and impressions
        // to it; the get calls below read these same views back.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        
        // With no icon the view turns INVISIBLE and keeps its space; otherwise the drawable is set
        // and the view explicitly shown.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        
        // Only the first image is used, and an empty list leaves the image view as inflated.
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        
        // Called once the asset views are registered and filled, so the view is bound to this ad
        // before it is shown.
        adView.setNativeAd(ad);
        // Clearing first means a newer ad replaces any ad already in the frame.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
