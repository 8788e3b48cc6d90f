package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Collapses an ad container when a Google ad fails to load.
 */
public class GoogleAdFailListener extends AdListener {
    public final FrameLayout adContainer;

    public GoogleAdFailListener(DownloadFragment fragment, FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A height of 0 hides the slot, and requestLayout makes the parent measure again so the
        // change shows; the container must already have layout params.
        adContainer.getLayoutParams().height = 0;
        adContainer.requestLayout();
    }
}
