/*
 * Collapses an ad container when a Google Mobile Ads load fails, by setting its layout height to 0
 * and asking for a new layout so no empty slot stays on screen.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class AdFailCollapseListener extends AdListener {
    public AdFailCollapseListener(HistoryFragment historyFragment, FrameLayout frameLayout){
        super();
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Height 0 is written into the existing LayoutParams, and requestLayout makes the change
        // take effect.
        container.getLayoutParams().height = 0;
        container.requestLayout();
    }

    public final FrameLayout container;

}
