package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.video.videodownload.onlilevideodownloader.MainActivity;

/**
 * Listens for the IME "Search" action on the URL search bar. Opens the typed
 * text through {@link MainActivity#openWebview(String)}; an empty search bar
 * only shows a toast.
 */
public class SearchActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The empty check comes before the action check. Any editor action on an empty bar shows
        // the toast and is consumed.
        if (activity.urlEditText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please Seach Url..", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The text is passed as typed. The bar is cleared only after it has been opened.
        MainActivity.openWebview(textView.getText().toString());
        activity.urlEditText.setText("");
        return true;
    }
}
