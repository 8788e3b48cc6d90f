/*
 * Shows a loaded Google unified native ad in the video player's ad container. It inflates the
 * small native layout from the given activity, lets Video_player_act.populateAdView bind the ad's
 * assets, then replaces whatever the container held.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;
import com.video.videodownload.onlilevideodownloader.R;

public class VideoPlayerNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
     public final Video_player_act host;
     public VideoPlayerNativeAdListener(Video_player_act video_player_act, Activity activity, FrameLayout frameLayout){
          super();
          this.host = video_player_act;
          this.activity = activity;
          this.container = frameLayout;
     }

     @Override
     public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
               // Inflated with a null parent since it is added to the container by hand below.
               UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
               Video_player_act.populateAdView( unifiedNativeAd, unifiedNativeAdView);
               // Emptying the container first makes each newly loaded ad replace the previous one.
               container.removeAllViews();
               container.addView(unifiedNativeAdView);

     }

     public final Activity activity;
     public final FrameLayout container;

}
