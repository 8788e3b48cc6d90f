/*
 * Renders a Facebook native banner ad into the video player activity's nativeAdLayout once it
 * loads, using the activity itself as the Context. If the Facebook load fails, a Google unified
 * native ad is requested for the activity's frameLayout instead. VideoPlayerNativeAdListener fills
 * that container on success, and VideoPlayerAdFailListener collapses it on failure. The click,
 * media and impression callbacks do nothing.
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;

public class VideoPlayerBannerAdListener implements NativeAdListener {

    public final Video_player_act host;
    public final NativeBannerAd bannerAd;
    public VideoPlayerBannerAdListener( Video_player_act video_player_act, NativeBannerAd ad){
        super();
        this.host = video_player_act;
        this.bannerAd = ad;
    }
    @Override
    public void onAdClicked(Ad ad) {
        }
    @Override
    public void onMediaDownloaded(Ad ad) {
        }
    @Override
    public void onLoggingImpression(Ad ad) {
        }
    @Override
    public void onAdLoaded(Ad ad) {
        int visibility;
        // Clearing the ad's earlier view registration first lets it be bound to the freshly
        // inflated layout.
        bannerAd.unregisterView();
                // Inflated without attaching so it takes nativeAdLayout's layout params, then
                // added explicitly.
                LinearLayout adLayout = (LinearLayout) LayoutInflater.from(host).inflate(R.layout.fbnative_small, host.nativeAdLayout, false);
                host.nativeAdLayout.addView(adLayout);
                LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(host, bannerAd, host.nativeAdLayout);
                // The choices container is emptied before the options view goes in at index 0, so
                // repeated loads keep a single options view.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView titleView = adLayout.findViewById(R.id.native_ad_title);
                TextView socialContextView = adLayout.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabelView = adLayout.findViewById(R.id.native_ad_sponsored_label);
                AdIconView adIconView = adLayout.findViewById(R.id.native_icon_view);
                Button button = adLayout.findViewById(R.id.native_ad_call_to_action);
                button.setText(bannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space when the ad has no call to action, so the
                // layout doesn't shift.
                if (bannerAd.hasCallToAction()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.INVISIBLE;
                }
                button.setVisibility(visibility);
                titleView.setText(bannerAd.getAdvertiserName());
                socialContextView.setText(bannerAd.getAdSocialContext());
                sponsoredLabelView.setText(bannerAd.getSponsoredTranslation());
                // Only the title and the button are registered as clickable; the icon view goes in
                // as the media view.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(button);
                bannerAd.registerViewForInteraction(adLayout, adIconView, clickableViews);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();
        {
            FrameLayout frameLayout = host.frameLayout;
            // Fallback: a Google unified native ad is loaded into the player's frameLayout, with
            // VideoPlayerNativeAdListener filling it and VideoPlayerAdFailListener collapsing it
            // if this load fails too.
            AdLoader.Builder builder = new AdLoader.Builder(host, "ca-app-pub-3940256099942544/2247696110");
            builder.forUnifiedNativeAd(new VideoPlayerNativeAdListener( host, host, frameLayout));
            builder.withAdListener(new VideoPlayerAdFailListener(host,frameLayout)).build().loadAd(new AdRequest.Builder().build());
        }


    }


}
