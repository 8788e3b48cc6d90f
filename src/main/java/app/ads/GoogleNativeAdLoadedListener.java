/*
 * Fills a Google unified native ad into a small native layout and shows it in a given container.
 * The layout is inflated from the activity. Its subviews are registered as the headline, image,
 * body, call-to-action and icon asset views, then filled from the ad and bound to it. The
 * container is emptied first, so each loaded ad replaces the previous one.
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

public class GoogleNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public GoogleNativeAdLoadedListener(HistoryFragment historyFragment, Activity activity, FrameLayout frameLayout){
        super();
        this.activity = activity;
        this.container = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflated with a null parent because it is added to the container manually at the end.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        // Registering each subview with the UnifiedNativeAdView tells the SDK which view shows
        // which asset; the getters below return these same views.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setImageView(unifiedNativeAdView.findViewById(R.id.appinstall_image));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // With no icon, the view becomes INVISIBLE but keeps its space in the row.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> list = unifiedNativeAd.getImages();
        // Only the first image is shown; with no images the image view keeps whatever the layout
        // gave it.
        if (list.size() > 0) {
            ((ImageView) unifiedNativeAdView.getImageView()).setImageDrawable(list.get(0).getDrawable());
        }
        // The ad is attached after all its assets are filled in, so the bound view already shows
        // the content.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Emptying the container first means a repeated load replaces the old ad rather than
        // stacking a second one beside it.
        container.removeAllViews();
        container.addView(unifiedNativeAdView);
    }

    public final Activity activity;
    public final FrameLayout container;
}
