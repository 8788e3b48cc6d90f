/*
 * Runs the same Facebook-first ad flow as the download screen, but for Full_image_screen. That
 * activity is both the inflation context and the owner of nativeAdLayout and adFrame. A loaded
 * banner ad is laid out in the small native layout with its advertiser name, social context,
 * sponsored label and call to action, and only the title and button are registered as clickable. A
 * failed load starts a Google native ad request shown in the activity's adFrame through
 * FullScreenNativeAdLoader, with FullImageAdListener attached to the request.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.video.videodownload.onlilevideodownloader.Activity.Full_image_screen;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;

public class FbFullScreenAdListener implements NativeAdListener {
    public final Full_image_screen fullScreenActivity;
    public final NativeBannerAd nativeBannerAd;

    public FbFullScreenAdListener(Full_image_screen fullScreenActivity, NativeBannerAd nativeBannerAd) {
        this.fullScreenActivity = fullScreenActivity;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();
        Full_image_screen activity = fullScreenActivity;
        FrameLayout adFrame = activity.adFrame;
        // The activity serves as the loader context and goes twice into FullScreenNativeAdLoader,
        // once as the screen and once as the Activity used for inflation.
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110");
        builder.forUnifiedNativeAd(new FullScreenNativeAdLoader(activity, activity, adFrame));
        builder.withAdListener(new FullImageAdListener(activity, adFrame)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any earlier registration on this ad before the newly inflated view is registered
        // below.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(fullScreenActivity);
        NativeAdLayout nativeAdLayout = fullScreenActivity.nativeAdLayout;
        // Inflated against nativeAdLayout for layout params only, then attached by the following
        // addView.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small, nativeAdLayout, false);
        fullScreenActivity.nativeAdLayout.addView(adView);
        
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(fullScreenActivity, nativeBannerAd, fullScreenActivity.nativeAdLayout);
        // Clearing first keeps the options view as the container's only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Clicks count only on the title and the call-to-action button.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
