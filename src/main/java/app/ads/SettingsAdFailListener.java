/*
 * Collapses the settings screen's ad container to height 0 and requests a layout when the Google
 * native ad load fails.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class SettingsAdFailListener extends AdListener {
    public SettingsAdFailListener(SettingsFragment settingsFragment, FrameLayout frameLayout){
        super();
        this.container = frameLayout;
    }


    @Override
    public void onAdFailedToLoad(int i) {
        container.getLayoutParams().height = 0;
        container.requestLayout();
    }
    public final FrameLayout container;
}
