/*
 * Serves as the quality adapter's click listener: a pick closes the sheet, then the picked quality
 * goes to the callback unchanged.
 */
package app.download.sheet;

import app.media.download.ui.QualityAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetItemListener implements QualityAdapter.OnQualitySelectedListener {
    public final BottomSheetDialog dialog;
    public final DownloadSheet.SheetCallback callback;

    public SheetItemListener(DownloadSheet downloadSheet, BottomSheetDialog tSheetDialog, DownloadSheet.SheetCallback callback) {
        this.dialog = tSheetDialog;
        this.callback = callback;
    }

    @Override
    public void onQualitySelected(String quality) {
        // Dismissing also fires any dismiss listener set on the dialog, so the same callback may
        // get onDismissed as well.
        this.dialog.dismiss();
        this.callback.onSelected(quality);
    }
}
