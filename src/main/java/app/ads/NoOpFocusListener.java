/*
 * Focus listener that ignores every focus change; the activity given to the constructor is not
 * stored.
 */
package app.ads;

import android.view.View;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class NoOpFocusListener implements View.OnFocusChangeListener {
     public NoOpFocusListener(Webview_activity activity) {
     }
     @Override
     public final void onFocusChange(View v, boolean hasFocus) {
     }
}
