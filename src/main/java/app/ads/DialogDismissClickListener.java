/*
 * Closes a given dialog when the view it listens to is clicked.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class DialogDismissClickListener implements View.OnClickListener {
    public  DialogDismissClickListener(Webview_activity webview_activity, Dialog dialog){
        super();
        this.dialog = dialog;
        // Both fields hold the same dialog, and the click handler dismisses it through
        // dialogToDismiss.
        this.dialogToDismiss = this.dialog;

    }
    @Override
    public final void onClick(View view) {
        dialogToDismiss.dismiss();
    }

     public final Dialog dialog;
     public final Dialog dialogToDismiss;
}
