/*
 * Renders a Facebook native banner ad into the history fragment's nativeAdLayout once it loads. If
 * the Facebook load reports an error, a Google unified native ad is requested for the fragment's
 * adContainer instead. GoogleNativeAdLoadedListener fills that container on success, and
 * AdFailCollapseListener collapses it if the fallback fails too. The click, media and impression
 * callbacks do nothing.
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;

public class FacebookBannerAdListener implements NativeAdListener {
    public FacebookBannerAdListener(HistoryFragment historyFragment, NativeBannerAd ad){
        super();
        this.host = historyFragment;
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
        // Clearing any earlier view registration first lets the ad be bound to the newly inflated
        // layout below.
        bannerAd.unregisterView();
        // The layout is inflated with attachToRoot false so it takes nativeAdLayout's layout
        // params, and it is then added explicitly on the next line.
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(MainActivity.currentActivity).inflate(R.layout.fbnative_small, host.nativeAdLayout, false);
        host.nativeAdLayout.addView(adLayout);
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, bannerAd, host.nativeAdLayout);
        // The choices container is emptied before the AdOptionsView goes in at index 0, so
        // repeated loads don't stack several options views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView titleView = adLayout.findViewById(R.id.native_ad_title);
        TextView socialContextView = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = adLayout.findViewById(R.id.native_icon_view);
        Button button = adLayout.findViewById(R.id.native_ad_call_to_action);
        button.setText(bannerAd.getAdCallToAction());
        // INVISIBLE, not GONE, keeps the button's space in the row when the ad has no call to
        // action, so the other views don't shift.
        if (bannerAd.hasCallToAction()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        button.setVisibility(visibility);
        titleView.setText(bannerAd.getAdvertiserName());
        socialContextView.setText(bannerAd.getAdSocialContext());
        sponsoredLabelView.setText(bannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the media view.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        bannerAd.registerViewForInteraction(adLayout, adIconView, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();

        Activity activity = MainActivity.currentActivity;
        FrameLayout frameLayout = host.adContainer;
        // Fallback path: a Google unified native ad is loaded into adContainer, with
        // AdFailCollapseListener collapsing that container if this load fails too.
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110");
        builder.forUnifiedNativeAd(new GoogleNativeAdLoadedListener(host, activity, frameLayout));
        builder.withAdListener(new AdFailCollapseListener(host, frameLayout)).build().loadAd(new AdRequest.Builder().build());
    }

    public final HistoryFragment host;
    public final NativeBannerAd bannerAd;
}
