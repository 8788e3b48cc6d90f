package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.video.videodownload.onlilevideodownloader.Activity.Launch_screen;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the "big" native ad creative into its slot when the native ad is
 * loaded. Mirrors {@link BottomNativeAdListener} except it wires
 * {@link MainActivity#nativeAdTop} /
 * {@link MainActivity#exitNativeAdLayout} /
 * {@link MainActivity#exitLayout} instead of their bottom counterparts.
 */
public class TopNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public TopNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Nothing is shown or hidden on failure, so the container keeps its previous visibility.
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Visibility is set before the identity check, so the container shows even when the ad is
        // ignored below.
        activity.exitNativeAdLayout.setVisibility(View.VISIBLE);
        // Only the ad currently held in nativeAdTop is rendered. Callbacks for any other ad return
        // here.
        if (activity.nativeAdTop == null || activity.nativeAdTop != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeAdTop.unregisterView();

        NativeAdLayout nativeAdContainer = activity.exitNativeAdLayout;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.exitLayout = (LinearLayout) inflater.inflate(R.layout.fb_native_big, nativeAdContainer, false);

        // Add adChoicesView
        LinearLayout adChoicesContainer = activity.exitLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAdTop, nativeAdContainer);
        // Clears whatever the layout placed here, so the options view is the only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.exitLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.exitLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.exitLayout.findViewById(R.id.native_ad_media);
        // Size the media view relative to the stored screen dimension.
        ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
        // Media height is a fifth of the stored screen height, e.g. 1920 / 5 = 384. Integer
        // division drops any remainder.
        layoutParams.height = Launch_screen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(layoutParams);
        // Add the Ad view into the ad container.
        nativeAdContainer = activity.exitNativeAdLayout;
        nativeAdContainer.addView(activity.exitLayout);
        TextView nativeAdSocialContext = activity.exitLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.exitLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.exitLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.exitLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAdTop.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAdTop.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAdTop.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space in the layout when there is no call to
        // action.
        nativeAdCallToAction.setVisibility(activity.nativeAdTop.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAdTop.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAdTop.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAdTop.registerViewForInteraction(
                activity.exitLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
