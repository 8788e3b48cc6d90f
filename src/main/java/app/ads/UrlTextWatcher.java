/*
 * Text watcher attached to the web view screen's URL field; the before and after callbacks do
 * nothing, and onTextChanged only checks whether the field has focus.
 */
package app.ads;

import android.text.Editable;
import android.text.TextWatcher;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class UrlTextWatcher implements TextWatcher {
    public final Webview_activity activity;

    public UrlTextWatcher(Webview_activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        activity.urlEditText.hasFocus();
    }
}
