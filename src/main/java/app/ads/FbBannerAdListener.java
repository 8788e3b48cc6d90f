/*
 * Fills the DownloadFragment's ad slot from a Facebook native banner ad and falls back to a Google
 * native ad when that load fails. On success it inflates the small native layout into the
 * fragment's nativeAdLayout and copies advertiser name, social context, sponsored label and call
 * to action from the ad. It then registers the title and button as clickable. On error it builds a
 * Google AdLoader whose loaded-ad handler and failure listener both target the fragment's adFrame.
 */
package app.ads;

import android.app.Activity;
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
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;

/**
 * Keeps the same NativeBannerAd it listens to, so callbacks read that ad's assets rather than the
 * Ad argument.
 */
public class FbBannerAdListener implements NativeAdListener {
    public final DownloadFragment fragment;
    public final NativeBannerAd nativeBannerAd;

    public FbBannerAdListener(DownloadFragment fragment, NativeBannerAd nativeBannerAd) {
        this.fragment = fragment;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();
        Activity activity = MainActivity.currentActivity;
        FrameLayout adFrame = fragment.adFrame;
        // The fallback appears in adFrame, not nativeAdLayout: GoogleNativeAdLoader fills it, and
        // GoogleAdFailListener collapses it to zero height if this load fails too.
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110");
        builder.forUnifiedNativeAd(new GoogleNativeAdLoader(fragment, activity, adFrame));
        builder.withAdListener(new GoogleAdFailListener(fragment, adFrame)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clears any earlier view registration on this ad before it is registered again at the
        // end.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(MainActivity.currentActivity);
        NativeAdLayout nativeAdLayout = fragment.nativeAdLayout;
        // Inflated against nativeAdLayout only for layout params, then attached by the explicit
        // addView on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small, nativeAdLayout, false);
        fragment.nativeAdLayout.addView(adView);
        
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, nativeBannerAd, fragment.nativeAdLayout);
        // Emptying the container first leaves the options view as its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks; the icon view is passed
        // for the ad icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
