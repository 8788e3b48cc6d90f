/*
 * Collapses the video player's ad container to height 0 and requests a layout when a Google native
 * ad fails to load, so the player screen shows no empty ad slot.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.video.videodownload.onlilevideodownloader.Activity.Video_player_act;

public class VideoPlayerAdFailListener extends AdListener {
    public final Video_player_act host;
    public VideoPlayerAdFailListener(Video_player_act video_player_act, FrameLayout frameLayout){
        super();
        this.host = video_player_act;
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        container.getLayoutParams().height = 0;
        container.requestLayout();
    }

    public final FrameLayout container;
}
