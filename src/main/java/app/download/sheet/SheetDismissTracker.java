/*
 * Relays every dialog dismissal to the callback's onDismissed; the sheet passed in goes unused,
 * and the callback must be non-null.
 */
package app.download.sheet;

import android.content.DialogInterface;

public class SheetDismissTracker implements DialogInterface.OnDismissListener {
    public final DownloadSheet.SheetCallback callback;

    public SheetDismissTracker(DownloadSheet tDownloadSheet, DownloadSheet.SheetCallback tSheetCallback) {
        this.callback = tSheetCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.callback.onDismissed();
    }
}
