/*
 * Shows browsing history rows from a history database in a vertical list, with an empty-state
 * label, a clear-all button and an ad area shown only when a network is connected. onCreateView
 * reads all rows once into historyItems, and the nested adapter binds and counts straight from
 * that list. Tapping a row opens its link through MainActivity, and a row's delete icon opens a
 * small bottom dialog whose copy and delete buttons are handled by separate listener classes.
 * Clear-all empties the database, then detaches and reattaches the fragment so onCreateView runs
 * again and reloads the list.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.video.videodownload.onlilevideodownloader.Databse.Histor_database;
import com.video.videodownload.onlilevideodownloader.Databse.History_model;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.util.List;

public class HistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Snapshot of the rows taken in onCreateView; later database changes appear only after the
     * view is rebuilt and this list is read again.
     */
    public List<History_model> historyItems;
    public Histor_database historyDb;
    public TextView emptyText;
    public ImageView clearAllButton;
    public HistoryAdapter adapter;
    public FrameLayout adContainer;
    public RelativeLayout addLayout;
    public NativeAdLayout nativeAdLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.history_fragment, viewGroup, false);

        this.recyclerView = inflate.findViewById(R.id.recyclerview_his);
        // The database is built on, and queried with, the static current activity rather than this
        // fragment's host, and the read runs on the main thread.
        this.historyDb = new Histor_database(MainActivity.currentActivity);
        this.historyItems = historyDb.getAllVisitedPages();
        this.emptyText = inflate.findViewById(R.id.nodata);
        this.clearAllButton = inflate.findViewById(R.id.clearall);
        addLayout = inflate.findViewById(R.id.add_lay);
        adContainer = inflate.findViewById(R.id.frame);
        boolean isNetworkAvailable;
        // Any exception while asking for connectivity is treated as offline, which hides the ad
        // area.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MainActivity.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null network info means there is no active network; otherwise the network must be
            // both available and connected to count.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                isNetworkAvailable = false;
            } else {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
            e.getMessage();
            isNetworkAvailable = false;
        }
        if (isNetworkAvailable) {
            addLayout.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.GONE);
        }
        nativeAdLayout = inflate.findViewById(R.id.nativeAd);
        // The banner loads asynchronously; FacebookBannerAdListener gets this fragment and the ad
        // object for when the load finishes.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(MainActivity.currentActivity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new FacebookBannerAdListener(this, nativeBannerAd));
        nativeBannerAd.loadAd();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.currentActivity));
        this.adapter = new HistoryAdapter();
        this.recyclerView.setAdapter(new HistoryAdapter());
        // Decided once from the snapshot, so the label does not change when rows are removed later
        // without a rebuild.
        if (this.historyItems.size() > 0) {
            this.emptyText.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
        }
        this.clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.currentActivity);
                // dialog message
                builder.setMessage("Are you sure you want to all delete?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clearing the database leaves historyItems untouched, which is why the
                        // fragment is detached and reattached below to re-read it.
                        HistoryFragment.this.historyDb.clearHistory();
                        HistoryFragment.this.adapter.notifyDataSetChanged();
                        // Detach and reattach to rebuild the view
                        FragmentManager fragmentManager = HistoryFragment.this.getFragmentManager();
                        // A detached fragment has no manager; throw null then raises a
                        // NullPointerException.
                        if (fragmentManager == null) {
                            throw null;
                        }
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.detach(HistoryFragment.this);
                        transaction.attach(HistoryFragment.this);
                        transaction.commit();
                        Toast.makeText(MainActivity.currentActivity, "Delete All history Sucessfully", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        return inflate;
    }


    /**
     * Holds no data of its own: count and bindings read the enclosing fragment's historyItems,
     * whichever list it references at the time.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        public HistoryAdapter() {
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new HistoryViewHolder(LayoutInflater.from(MainActivity.currentActivity).inflate(R.layout.history_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder historyViewHolder, int i) {
            // Position i indexes the snapshot directly, in the order the database returned the
            // rows.
            History_model model = HistoryFragment.this.historyItems.get(i);
            historyViewHolder.titleView.setText(model.title);
            historyViewHolder.linkView.setText(model.link);
        }

        @Override
        public int getItemCount() {
            return HistoryFragment.this.historyItems.size();
        }


        /**
         * Click handlers are set once per holder and read the adapter position at click time, so a
         * recycled holder acts on the row it now shows.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView linkView;
            public ImageView iconView;

            public HistoryViewHolder(View view) {
                super(view);
                this.titleView = view.findViewById(R.id.historytitle);
                this.linkView = view.findViewById(R.id.historylink);
                this.iconView = view.findViewById(R.id.hisicon);
                // Every row shows the same fixed icon, set here at creation rather than on each
                // bind.
                this.iconView.setImageResource(R.drawable.history_ic);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.openWebview(HistoryViewHolder.this.getAdapter().getFragment().historyItems.get(HistoryViewHolder.this.getAdapterPosition()).link);
                    }
                });
                view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity = MainActivity.currentActivity;
                        Dialog dialog = new Dialog(activity);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.book_his_dialog);
                        // The dialog is 90% of screen width and 20% of screen height, truncated to
                        // ints: a 1080 by 2340 pixel screen gives 972 by 468.
                        dialog.getWindow().setLayout((int) (HistoryViewHolder.this.getAdapter().getFragment().getResources().getDisplayMetrics().widthPixels * 0.9d), (int) (HistoryViewHolder.this.getAdapter().getFragment().getResources().getDisplayMetrics().heightPixels * 0.2d));
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // The dialog sits at the bottom of the screen, centred.
                        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        window.setAttributes(attributes);
                        // A transparent window background drops the default dialog frame, so only
                        // the inflated layout draws.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        // The buttons are found after setContentView has run, and both listeners
                        // receive this holder and the dialog they belong to.
                        dialog.findViewById(R.id.copy_url).setOnClickListener(new CopyUrlClickListener(HistoryViewHolder.this, dialog));
                        dialog.findViewById(R.id.delete).setOnClickListener(new DeleteItemClickListener(HistoryViewHolder.this, dialog));
                    }
                });
            }

            /**
             * Package-private link from a holder to its adapter; together with getFragment it lets
             * the click handlers reach the fragment's list and resources.
             */
            final HistoryAdapter getAdapter() {
                return HistoryAdapter.this;
            }
        }

        /**
         * Returns the enclosing fragment; holders use it to reach its list and resources.
         */
        final HistoryFragment getFragment() {
            return HistoryFragment.this;
        }

    }
}
