/*
 * Turns a fetched list of video entries into a bottom sheet of qualities. The presenter's
 * repository, cast to Webview_activity, is told whether the list was empty or received. Each
 * entry's quality becomes one sheet item, and picks and dismissals are routed to one
 * VideoQualityListener. Completion or error closes the shared static progress dialog.
 */
package app.download.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.VideoQualityListener;
import app.download.sheet.DownloadSheet;
import app.download.sheet.SheetDismissHandler;
import app.download.sheet.SheetItemListener;
import app.media.download.ui.QualityAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.Databse.VideoEntityJson;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VimeoListSubscriber implements Observer<Object> {

    public final DownloadPresenter presenter;

    public VimeoListSubscriber(DownloadPresenter tDownloadPresenter) {
        this.presenter = tDownloadPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object result) {
        List list = (List) result;
        // The cast requires the repository to be a Webview_activity; any other LinksCallback
        // throws ClassCastException here.
        Webview_activity activity = (Webview_activity) this.presenter.repository;
        // Only a non-null list with zero entries takes the empty path; any other result, for
        // example three entries, is reported as received.
        if (list != null && list.size() == 0) {
            activity.onVideoListEmpty();
        } else {
            activity.onVideoListReceived();
            // The sheet is built only when the activity's canShowSheet flag is set; otherwise
            // reporting the list as received is the only effect.
            if (activity.canShowSheet) {
                // Qualities keep list order, so the adapter gets both lists aligned by position.
                ArrayList<String> qualities = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    qualities.add(((VideoEntityJson) list.get(i)).quality);
                }
                // The sheet is inflated from MainActivity.currentActivity, not the Webview_activity, so
                // that static must hold a live Activity here.
                DownloadSheet downloadSheet = new DownloadSheet(MainActivity.currentActivity);
                // Both item selection and dismissal report to this one listener, so a pick leads
                // to onSelected and, through the dismiss it causes, onDismissed.
                VideoQualityListener sheetCallback = new VideoQualityListener(activity, qualities, list);
                BottomSheetDialog dialog = new BottomSheetDialog(downloadSheet.context);
                // A null parent with attachToRoot false leaves the view unattached until
                // setContentView takes it.
                View view = ((Activity) downloadSheet.context).getLayoutInflater().inflate(R.layout.download_sheet_list, null, false);
                dialog.setContentView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerDownloadSheetList);
                LinearLayout bannerContainer = view.findViewById(R.id.layoutFbBannerContainerSheetList);
                ((TextView) view.findViewById(R.id.tvTitleLayoutDownloadSheetList)).setText("Vimeo video");
                QualityAdapter adapter = new QualityAdapter(downloadSheet.context, qualities, list, "tag_vimeo",
                        new SheetItemListener(downloadSheet, dialog, sheetCallback));
                // A horizontal list, so qualities scroll sideways.
                recyclerView.setLayoutManager(new LinearLayoutManager(downloadSheet.context, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(adapter);
                // This handler runs on every close of the sheet, including the one a selection
                // causes.
                dialog.setOnDismissListener(new SheetDismissHandler(downloadSheet, sheetCallback));
                dialog.show();
            }
        }
    }

    /**
     * A failed fetch ends here in place of onComplete: the progress dialog goes and the empty
     * sheet is shown.
     */
    @Override
    public void onError(Throwable e) {
        onComplete();
        ((Webview_activity) this.presenter.repository).onVideoListEmpty();
    }

    @Override
    public void onComplete() {
        // The dialog is a static on Webview_activity and may be null when none was shown, hence
        // the check.
        ProgressDialog progressDialog = Webview_activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
