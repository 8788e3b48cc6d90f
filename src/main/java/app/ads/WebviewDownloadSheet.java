/*
 * Receives the links found for a page and either shows them in a bottom sheet to pick from or
 * leaves handling to the web view activity. In sheet mode the link map's keys fill a
 * QualityAdapter list. A choice goes through SheetItemHandler to FormatSheetListener, which looks
 * up the URL, and dismissal is reported through SheetDismissTracker. Both modes first tell the
 * activity that links have loaded.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.sheet.DownloadSheet;
import app.download.sheet.SheetDismissTracker;
import app.download.sheet.SheetItemHandler;
import app.media.download.ui.QualityAdapter;
import app.video.task.FetchLinksTask;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.videodownload.onlilevideodownloader.Activity.Webview_activity;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WebviewDownloadSheet implements FetchLinksTask.LinksCallback {
    public final Webview_activity activity;
    public final boolean useSheet;

    public WebviewDownloadSheet(Webview_activity activity, boolean useSheet) {
        this.activity = activity;
        this.useSheet = useSheet;
    }

    @Override
    public void showQualitySheet(HashMap<String, String> hashMap, String title) {
        // A null or empty map returns at once, so onLinksLoaded is not called and nothing is
        // shown.
        if (hashMap == null || hashMap.isEmpty()) return;
        
        activity.onLinksLoaded();
        
        if (useSheet) {
             Webview_activity activity = this.activity;
             // A null activity ends in a NullPointerException, since throwing null raises one.
             if (activity == null) throw null;
             DownloadSheet sheet = new DownloadSheet(MainActivity.currentActivity);
             // Keys follow HashMap iteration order, which is unspecified, so the list need not
             // match the order the links were found.
             ArrayList<String> keyList = new ArrayList<>(hashMap.keySet());
             FormatSheetListener sheetCallback = new FormatSheetListener(activity, hashMap);
             
             BottomSheetDialog dialog = new BottomSheetDialog(sheet.context);
             // The cast requires sheet.context to be an Activity; the view is inflated without a
             // parent because it becomes the dialog's content next.
             View view = ((Activity) sheet.context).getLayoutInflater().inflate(R.layout.download_sheet_list, null, false);
             dialog.setContentView(view);
             RecyclerView recyclerView = view.findViewById(R.id.recyclerDownloadSheetList);
             LinearLayout adContainer = view.findViewById(R.id.layoutFbBannerContainerSheetList);
             TextView tvTitle = view.findViewById(R.id.tvTitleLayoutDownloadSheetList);
             tvTitle.setText(title);
             
             // The adapter gets both the map and the key list, and SheetItemHandler holds the
             // sheet, dialog and callback so a tapped row can reach FormatSheetListener.
             QualityAdapter adapter = new QualityAdapter(sheet.context, hashMap, keyList, "Webview_activity", new SheetItemHandler(sheet, dialog, sheetCallback));
             recyclerView.setLayoutManager(new LinearLayoutManager(sheet.context));
             recyclerView.setAdapter(adapter);
             dialog.setOnDismissListener(new SheetDismissTracker(sheet, sheetCallback));
             dialog.show();
        } else {
            activity.handleLinksWithoutSheet();
        }
    }
}
