package app.ui;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Bottom navigation bar listener bound to {@link MainActivity}.
 */
public class BottomNavListener implements BottomNavigationView.c_2 {
    /**
     * Declares only the activity reference and constructor. No callback bodies are defined here.
     */
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
