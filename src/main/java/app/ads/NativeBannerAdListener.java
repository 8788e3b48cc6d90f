/*
 * Handles the result of a Facebook native banner load on the status download screen. On success it
 * inflates a small ad layout into the screen's nativeAdLayout, fills the title, social context,
 * sponsored label and call-to-action text, and registers the title and button for clicks. On error
 * it falls back to requesting a Google unified native ad for the screen's frameLayout.
 * UnifiedAdLoadedListener places the loaded ad, and WhatsappAdFailListener is passed as the
 * request's ad listener.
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
import com.video.videodownload.onlilevideodownloader.Activity.Whatsapp_satus_download;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;

public class NativeBannerAdListener implements NativeAdListener {
    public final Whatsapp_satus_download activity;
    public final NativeBannerAd nativeBannerAd;

    public NativeBannerAdListener(Whatsapp_satus_download activity, NativeBannerAd nativeBannerAd) {
        this.activity = activity;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any views registered on this ad earlier, since new ones are registered at the end
        // of this method.
        nativeBannerAd.unregisterView();
        LayoutInflater from = LayoutInflater.from(activity);
        NativeAdLayout nativeAdLayout = activity.nativeAdLayout;
        // attachToRoot is false, so the parent supplies only layout params; the addView on the
        // next line does the one real attach.
        LinearLayout adView = (LinearLayout) from.inflate(R.layout.fbnative_small, nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, activity.nativeAdLayout);
        // Clearing first leaves the options view as the container's only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // A missing call to action uses INVISIBLE, not GONE, so the button keeps its space in
        // the layout.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button take clicks; the icon view is passed separately for the ad's
        // icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();
        FrameLayout frameLayout = activity.frameLayout;
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110");
        // The screen is passed twice: as the host type and as the Activity whose inflater builds
        // the ad view.
        builder.forUnifiedNativeAd(new UnifiedAdLoadedListener(activity, activity, frameLayout));
        builder.withAdListener(new WhatsappAdFailListener(activity, frameLayout)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Clicks, impressions and media downloads need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
