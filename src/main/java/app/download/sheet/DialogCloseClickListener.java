/*
 * Closes a dialog on click, then checks the callback's type and presence; the callback itself is
 * never called.
 */
package app.download.sheet;

import android.app.Dialog;
import android.view.View;

import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;

public class DialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final SheetContext.SheetEmptyCallback callback;

    public final Dialog sheetDialog;
    public final SheetContext.SheetEmptyCallback sheetCallback;

    public DialogCloseClickListener(SheetContext tDownloadSheet, Dialog tDialog, SheetContext.SheetEmptyCallback tEmptyCallBack) {
        this.dialog = tDialog;
        this.callback = tEmptyCallBack;
        // The second pair of fields aliases the first, holding the same dialog and callback.
        this.sheetDialog = this.dialog;
        this.sheetCallback = this.callback;
    }

    @Override
    public final void onClick(View it) {
        this.sheetDialog.dismiss();
        // A callback that is not a Webview_activity.EmptySheetCallback throws ClassCastException,
        // and a null one throws NullPointerException, both after the dialog is already dismissed.
        Webview_activity.EmptySheetCallback emptyCallback = (Webview_activity.EmptySheetCallback) this.sheetCallback;
        if (emptyCallback == null) {
            throw new NullPointerException();
        }
    }
}
