/*
 * Lists status media from one folder in a three-column grid, showing images or videos depending on
 * the media type given at creation. newInstance stores the folder path and type as arguments,
 * onCreateView reads them back, and every onResume starts a background scan of the folder. A scan
 * sorts files newest first, keeps names with matching extensions, and builds one WAStatus per file
 * with a relative date, a size text and a destination path under the public Downloads folder.
 * onPostExecute then swaps in the new list and rebuilds the adapter, and becoming visible detaches
 * and reattaches the fragment to rebuild its view.
 */
package app.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.sheet.StatusDownloader;
import app.media.download.ui.StatusAdapter;

import com.video.videodownload.onlilevideodownloader.Model.WAStatus;
import com.video.videodownload.onlilevideodownloader.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WaStatusFragment extends Fragment {

    /**
     * Replaced by each scan's result; it stays null until the first scan completes, because
     * populateList runs only from onPostExecute.
     */
    public ArrayList<WAStatus> statuses;
    public StatusAdapter adapter;
    /**
     * Stays empty when the path argument is missing.
     */
    public String sourcePath = "";
    /**
     * Scratch field the scans overwrite with each file name they check.
     */
    public String fileName;
    /**
     * 0 selects the image scan and any other value the video scan; it defaults to 0 when the
     * argument is missing.
     */
    public int mediaType;
    public String destDir;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Saved in onAttach and returned by the overridden getContext below.
     */
    public Context context;

    /**
     * Key args_arg1 carries the folder path and args_arg2 the media type.
     */
    public static Fragment newInstance(String path, int mediaType) {
        Bundle bundle = new Bundle();
        bundle.putString("args_arg1", path);
        bundle.putInt("args_arg2", mediaType);
        WaStatusFragment fragment = new WaStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        context = context2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_wastatus, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recyclerWAStatusFragment);
        emptyView = inflate.findViewById(R.id.tvNothingFoundWA_Status);
        if (getArguments() != null && getArguments().containsKey("args_arg1")) {
            sourcePath = getArguments().getString("args_arg1");
        }
        if (getArguments() != null && getArguments().containsKey("args_arg2")) {
            mediaType = getArguments().getInt("args_arg2");
        }
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        String externalStorageDirectory = Environment.getExternalStorageDirectory().toString();
        String appFolder = "/" + getResources().getString(R.string.app_name);
        // Built before the scan starts because each item's destination path is derived from it: a
        // storage root of /storage/emulated/0 gives /storage/emulated/0/Download/ followed by the
        // app name.
        destDir = externalStorageDirectory + File.separator + Environment.DIRECTORY_DOWNLOADS + appFolder;
        // Hidden during the scan; populateList shows it again if nothing matched.
        emptyView.setVisibility(View.GONE);
        if (mediaType == 0) {
            new ImageStatusLoadTask().execute();
        } else {
            new VideoStatusLoadTask().execute();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching then attaching destroys the view and recreates it through onCreateView;
        // without a fragment manager, throw null raises a NullPointerException.
        if (isVisibleToUser) {
            // Detach and reattach to rebuild the view
            FragmentManager fragmentManager = this.getFragmentManager();
            if (fragmentManager == null) {
                throw null;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(this);
            transaction.attach(this);
            transaction.commit();
        }
    }

    public void populateList() {
        // An empty result shows the label with fixed text, but the adapter is still replaced so
        // old cells disappear.
        if (statuses.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("No media found");
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are set on every call, so the grid shows exactly the
        // latest list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        StatusAdapter videoStatusAdapter = new StatusAdapter(context, statuses, sourcePath, mediaType);
        adapter = videoStatusAdapter;
        recyclerView.setAdapter(videoStatusAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public class VideoStatusLoadTask extends AsyncTask<Void, Void, List<WAStatus>> {
        public VideoStatusLoadTask() {
        }

        @Override
        public List<WAStatus> doInBackground(Void... voidArr) {
            File file = new File(sourcePath + File.separator);
            // Each scan fills its own list; the fragment's list is replaced on the main thread.
            ArrayList<WAStatus> found = new ArrayList<>();
            // listFiles gives null when the path is not a readable directory, and the result is
            // then an empty list.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                // Newest first: a file modified five minutes ago comes before one modified an hour
                // ago.
                Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file2 : listFiles) {
                    if (!file2.isDirectory()) {
                        fileName = file2.getName();
                        // endsWith is case-sensitive, so only lowercase .mp4 names match.
                        if (fileName.endsWith(".mp4")) {
                            WAStatus model2 = new WAStatus();
                            model2.setFileName(file2.getName());
                            // Relative time rounded to minutes, such as 5 minutes ago, computed
                            // against the time of the scan.
                            model2.setDate(DateUtils.getRelativeTimeSpanString(file2.lastModified(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString());
                            model2.setStatusType(StatusDownloader.getStatusType(file2));
                            model2.setFilePath(file2.getAbsolutePath());
                            model2.setFileSize(WaStatusFragment.formatFileSize(file2.length(), context));
                            // The destination keeps the source name: clip.mp4 becomes
                            // destDir/clip.mp4.
                            model2.setDestPath(destDir + File.separator + file2.getName());
                            found.add(model2);
                        }
                    }
                }
            }
            return found;
        }

        @Override
        public void onPostExecute(List<WAStatus> list) {
            // The scanned list becomes the fragment's list, then the grid is rebuilt from it.
            super.onPostExecute(list);
            // The cast holds because doInBackground returns an ArrayList; onPostExecute runs on
            // the main thread, so views can be touched here.
            statuses = (ArrayList<WAStatus>) list;
            populateList();
        }
    }

    /**
     * Same scan as the video task, but it keeps .jpg, .jpeg, .png and .gif names, matched
     * case-sensitively.
     */
    public class ImageStatusLoadTask extends AsyncTask<Void, Void, List<WAStatus>> {
        public ImageStatusLoadTask() {
        }

        @Override
        public List<WAStatus> doInBackground(Void... voidArr) {
            File file = new File(sourcePath + File.separator);
            ArrayList<WAStatus> found = new ArrayList<>();
            File[] listFiles = file.listFiles();

            if (listFiles != null) {
                Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file2 : listFiles) {
                    if (!file2.isDirectory()) {
                        fileName = file2.getName();
                        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif")) {
                            WAStatus model2 = new WAStatus();
                            model2.setFileName(file2.getName());
                            model2.setDate(DateUtils.getRelativeTimeSpanString(file2.lastModified(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString());
                            model2.setStatusType(StatusDownloader.getStatusType(file2));
                            model2.setFilePath(file2.getAbsolutePath());
                            model2.setFileSize(WaStatusFragment.formatFileSize(file2.length(), context));
                            model2.setDestPath(destDir + File.separator + file2.getName());
                            found.add(model2);
                        }
                    }
                }
            }
            return found;
        }

        @Override
        public void onPostExecute(List<WAStatus> list) {
            super.onPostExecute(list);
            statuses = (ArrayList<WAStatus>) list;
            populateList();
        }
    }

    /**
     * Picks the largest binary unit the size reaches: 512 stays in bytes, 1536 gives 1.5 for the
     * KiB format, and 3145728 gives 3.0 for the MiB format; a null context returns an empty
     * string.
     */
    public static String formatFileSize(long size, Context context) {
        if (context == null) {
            return "";
        }
        if (size < 1024) {
            return String.format(context.getString(R.string.app_size_b), (double) size);
        }
        // (long) Math.pow(1024, 2) is 1048576, so anything from 1024 up to 1048575 bytes is shown
        // in KiB.
        if (size < ((long) Math.pow(1024.0d, 2.0d))) {
            return String.format(context.getString(R.string.app_size_kib), size / 1024.0d);
        } else if (size < ((long) Math.pow(1024.0d, 3.0d))) {
            return String.format(context.getString(R.string.app_size_mib), size / Math.pow(1024.0d, 2.0d));
        } else {
            return String.format(context.getString(R.string.app_size_gib), size / Math.pow(1024.0d, 3.0d));
        }
    }

}
