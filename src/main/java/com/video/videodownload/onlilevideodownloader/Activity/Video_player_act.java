/*
 * Plays a video from a shared list of status entries and lets the user step through the list,
 * share the video and save it. onCreate reads the starting path and list index from the intent,
 * wires every control to this activity and loads the video. onPrepared then starts playback and
 * the progressUpdater loop that moves the seek bar. Previous, next and completion each move
 * position through the static statusList, wrapping at both ends, and hand the new entry to
 * playStatus. The download icon shows a check mark when the entry's destination file already
 * exists, and it is visible only when the caller came from the status directory.
 */
package com.video.videodownload.onlilevideodownloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import androidx.core.content.ContextCompat;

import app.ads.VideoPlayerBannerAdListener;
import app.download.sheet.StatusDownloader;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.video.videodownload.onlilevideodownloader.Model.WAStatus;
import com.video.videodownload.onlilevideodownloader.R;

import java.io.File;
import java.util.List;

import static app.media.download.ui.StatusAdapter.statusList;

public class Video_player_act extends AppCompatActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener
{

    /**
     * Path of the loaded video. The share action builds its content URI from this, and playStatus
     * replaces it with each new entry's file path.
     */
    public String videoUrl;
    public VideoView videoView;
    public ImageView backButton, shareButton, previousButton, playPauseButton, nextButton, downloadButton;
    public TextView titleView, currentTimeView, totalTimeView;
    public SeekBar seekBar;
    public ImageView fullSizeButton;
    /**
     * Static, so its value carries across instances of this screen. True means the next tap on the
     * size button switches to landscape.
     */
    public static boolean isFullScreen = true;
    public WAStatus currentStatus;
    /**
     * Index into statusList of the entry now shown. Each navigation path keeps it between 0 and
     * size minus one.
     */
    public int position;
    /**
     * Starts true because onPrepared starts playback by itself. The play button flips it and picks
     * its icon from it.
     */
    public boolean isPlaying = true;
    /**
     * Length in milliseconds from the last onPrepared, and 0 until the first video is prepared.
     */
    public int duration = 0;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout addLayout;
    public FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_act);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("URL");
        // Defaults to 0 when the extra is absent. statusList.get(position) below throws if the
        // list is empty or the index is out of range.
        position = intent.getIntExtra("pos", 0);

        videoView = findViewById(R.id.videoPlayer);
        backButton = findViewById(R.id.iv_return11);
        shareButton = findViewById(R.id.share);
        titleView = findViewById(R.id.tv_title);
        downloadButton = findViewById(R.id.download_icon);
        currentTimeView = findViewById(R.id.tv_curr_time);
        totalTimeView = findViewById(R.id.tv_total_time);
        seekBar = findViewById(R.id.sb_seek_bar);
        previousButton = findViewById(R.id.iv_action_pre);
        playPauseButton = findViewById(R.id.iv_start_pause);
        nextButton = findViewById(R.id.iv_action_next);
        fullSizeButton = findViewById(R.id.iv_full_size);

        addLayout = findViewById(R.id.add_lay);
        frameLayout = findViewById(R.id.frame);
        boolean isOnline = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Online only when an active network exists and is both available and connected. When
            // getActiveNetworkInfo returns null, or the lookup throws, isOnline stays false.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
            {
                isOnline = true;
            }
            else
            {
                isOnline = false;
            }
        }
        catch (Exception e)
        {
            String msg = e.getMessage();
        }
        // Only the ad area's visibility depends on connectivity; the ad request below is made
        // either way.
        if (isOnline)
        {
            addLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            addLayout.setVisibility(View.GONE);
        }
        nativeAdLayout = findViewById(R.id.nativeAd);
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        // The listener gets this activity and the ad so it can fill the layout once the ad loads.
        nativeBannerAd.setAdListener(new VideoPlayerBannerAdListener(Video_player_act.this, nativeBannerAd));

        // Request an ad
        nativeBannerAd.loadAd();

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        fullSizeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // VideoView prepares the source asynchronously, so onPrepared runs later and starts
        // playback there.
        videoView.setVideoPath(videoUrl);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // The title and the download icon come from the list entry at the start index, not from
        // the URL extra.
        titleView.setText(statusList.get(position).getFileName());

        if (new File(statusList.get(position).getDestPath()).exists())
        {
            downloadButton.setImageResource(R.drawable.ic_baseline_check_24);
        }
        else
        {
            downloadButton.setImageResource(R.drawable.ic_get_app_gray_24);
        }

        String who = getIntent().getStringExtra("who_is");

        // The download button appears only when the who_is extra matches statusDirectory, ignoring
        // case. A null extra hides it, and so does a null statusDirectory, because
        // equalsIgnoreCase(null) is false.
        if (who != null && who.equalsIgnoreCase(Whatsapp_satus_download.statusDirectory))
        {
            downloadButton.setVisibility(View.VISIBLE);
        }
        else
        {
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a unified native ad to its layout. Each asset view is registered by id and filled from
     * the ad, and setNativeAd comes last, after all views are registered. A null icon makes the
     * icon view INVISIBLE, which keeps its space. Only the first image is shown, and an empty
     * image list leaves the image view unchanged.
     */
    public static void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView)
    {
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setImageView(unifiedNativeAdView.findViewById(R.id.appinstall_image));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());


        if (unifiedNativeAd.getIcon() == null)
        {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        if (images.size() > 0)
        {
            ((ImageView) unifiedNativeAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Assign native ad object to the native view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.download_icon:
                // Copies the current entry's source file under its file name. The icon switches to
                // the check mark right after the call returns, without looking at the destination.
                new StatusDownloader().saveStatus(statusList.get(position).getFilePath(), statusList.get(position).getFileName(), Video_player_act.this);
                downloadButton.setImageResource(R.drawable.ic_baseline_check_24);
                break;

            case R.id.iv_return11:
                onBackPressed();
                break;

            case R.id.share:
                try
                {
                    File file = new File(videoUrl);
                    // The authority string must match a FileProvider declared by the app. A path
                    // outside its roots throws; the catch prints it and no chooser opens.
                    Uri uri = FileProvider.getUriForFile(this, "com.video.videodownload.onlilevideodownloader.fileProvider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/mp4");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Using"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_start_pause:
                // Pausing needs no extra step because progressUpdater stops reposting once the
                // VideoView is no longer playing. Resuming must post the updater again.
                if (isPlaying)
                {
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(Video_player_act.this, R.drawable.play_but));
                    videoView.pause();
                    isPlaying = false;
                }
                else
                {
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(Video_player_act.this, R.drawable.pause_but));
                    videoView.start();
                    isPlaying = true;
                    seekBar.post(progressUpdater);
                }
                break;

            case R.id.iv_action_pre:
                // Wraps backward: with five entries, pressing previous at index 0 moves to index
                // 4.
                if (position == 0)
                {
                    position = statusList.size() - 1;
                    playStatus(statusList.get(position));

                }
                else
                {
                    position = position - 1;
                    playStatus(statusList.get(position));
                }
                break;
            case R.id.iv_action_next:
                // At the last item the index wraps to 0.
                if (position == statusList.size() - 1)
                {
                    position = 0;
                    playStatus(statusList.get(position));
                }
                else
                {
                    ++position;
                    playStatus(statusList.get(position));
                }
                break;

            case R.id.iv_full_size:
                // Toggles between forced landscape and forced portrait. With the flag at its
                // initial true, the first tap goes to landscape.
                if (isFullScreen)
                {
                    isFullScreen = false;

                    //to force the change into landscape mode
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else
                {
                    isFullScreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Advances automatically when a video ends, wrapping like the next button: with five
        // entries, finishing index 4 plays index 0.
        if (position == statusList.size() - 1)
        {
            position = 0;
            playStatus(statusList.get(position));
        }
        else
        {
            ++position;
            playStatus(statusList.get(position));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false leaves the error to VideoView's own default handling.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        // The seek bar range and the total time both use the duration in milliseconds, so seek bar
        // progress maps directly to seekTo positions.
        duration = mp.getDuration();
        mp.setVolume(0.6f, 0.6f);
        seekBar.setMax(mp.getDuration());
        // The first progress update comes one second after preparation; after that,
        // progressUpdater reposts itself.
        seekBar.postDelayed(progressUpdater, 1000);
        totalTimeView.setText(formatTime(duration));
        videoView.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only user drags seek. progressUpdater's setProgress calls arrive with fromUser false, so
        // they don't feed back into seekTo.
        if (fromUser)
        {
            videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    /**
     * Switches to another entry. The new path is prepared asynchronously, so onPrepared fires
     * again and resets the seek bar range, the total time and the update loop. The button icon and
     * isPlaying are set to the playing state, and the download icon is recomputed from whether the
     * entry's destination file exists.
     */
    public void playStatus(WAStatus status)
    {
        currentStatus = status;
        videoUrl = status.getFilePath();
        videoView.setVideoPath(videoUrl);
        titleView.setText(currentStatus.getFileName());
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(Video_player_act.this, R.drawable.pause_but));
        videoView.start();
        isPlaying = true;
        if (new File(currentStatus.getDestPath()).exists())
        {
            downloadButton.setImageResource(R.drawable.ic_baseline_check_24);
        }
        else
        {
            downloadButton.setImageResource(R.drawable.ic_get_app_gray_24);
        }
    }

    /**
     * Writes the current playback position in milliseconds into both the seek bar and the elapsed
     * time label.
     */
    public Runnable progressUpdater = new Runnable()
    {
        @Override
        public void run()
        {
            if (seekBar != null)
            {
                seekBar.setProgress(videoView.getCurrentPosition());
                currentTimeView.setText(formatTime(videoView.getCurrentPosition()));
            }

            // The loop stops once playback pauses or ends; onPrepared and the play button start it
            // again.
            if (videoView.isPlaying())
            {
                seekBar.postDelayed(progressUpdater, 100);
            }
        }
    };

    /**
     * Formats milliseconds as two-digit minutes and seconds and drops whole hours. For example,
     * 3,725,000 ms leaves 125,000 after removing the hour, which is 2 minutes and 5,000 ms, so the
     * result is 02:05.
     */
    public final String formatTime(long milliseconds)
    {
        StringBuffer buf = new StringBuffer();

        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        buf.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }
}
