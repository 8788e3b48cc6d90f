/*
 * Native ad callback that, once the bottom ad has loaded, inflates fb_native_big, fills it from
 * the ad's metadata and adds it to MainActivity's nativeAdLayout, storing the new view in
 * bottomLayout. The ad must already be assigned to nativeAdBottom, because a load for any other ad
 * object only makes the container visible. Clicks, impressions and media downloads have empty
 * handlers.
 */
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
 * loaded, using {@link MainActivity#nativeAdBottom},
 * {@link MainActivity#nativeAdLayout}, and
 * {@link MainActivity#bottomLayout}.
 */
public class BottomNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public BottomNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
        // Skips the build when no bottom ad is set or when the callback is for a different ad
        // object, for example when nativeAdBottom has since been reassigned; the container was
        // still made visible above.
        if (activity.nativeAdBottom == null || activity.nativeAdBottom != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeAdBottom.unregisterView();

        NativeAdLayout nativeAdContainer = activity.nativeAdLayout;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.bottomLayout = (LinearLayout) inflater.inflate(R.layout.fb_native_big, nativeAdContainer, false);

        // Add adChoicesView
        LinearLayout adChoicesContainer = activity.bottomLayout.findViewById(R.id.ad_choices_container);
        // The options view is built with both the ad and the outer container; clearing the slot
        // first leaves this view as its only child at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAdBottom, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.bottomLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.bottomLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.bottomLayout.findViewById(R.id.native_ad_media);
        // Size the media view relative to the stored screen dimension.
        ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
        // Media height is a fifth of the integer screen height stored by Launch_screen, so a
        // 1920-pixel screen gives 384; if that value is still zero, the media view gets zero
        // height.
        layoutParams.height = Launch_screen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(layoutParams);
        // Add the Ad view into the ad container.
        nativeAdContainer = activity.nativeAdLayout;
        // The inflate call used attachToRoot false, so this addView is what actually places the
        // new view in the container, and it runs on each accepted load.
        nativeAdContainer.addView(activity.bottomLayout);
        TextView nativeAdSocialContext = activity.bottomLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.bottomLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.bottomLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.bottomLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAdBottom.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAdBottom.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAdBottom.getAdSocialContext());
        // A missing call to action hides the button with INVISIBLE, which keeps its layout space
        // so the surrounding views do not shift.
        nativeAdCallToAction.setVisibility(activity.nativeAdBottom.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAdBottom.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAdBottom.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the media view and icon are
        // passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAdBottom.registerViewForInteraction(
                activity.bottomLayout,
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
