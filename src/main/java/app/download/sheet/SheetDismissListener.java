/*
 * On each dismissal of its dialog, calls onDismissed on the stored callback; the sheet argument is
 * not kept, and a null callback fails there.
 */
package app.download.sheet;

import android.content.DialogInterface;

public class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadSheet.SheetCallback callback;

    public SheetDismissListener(DownloadSheet downloadSheet, DownloadSheet.SheetCallback tSheetCallback) {
        this.callback = tSheetCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.callback.onDismissed();
    }
}
