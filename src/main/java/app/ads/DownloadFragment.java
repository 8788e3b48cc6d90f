/*
 * Shows downloaded files under two tabs, Videos and Image, with a native ad slot above them. Each
 * tab is a WaStatusFragment built from the shared downloadFolder path. onCreateView sets that path
 * and wires the pager and tabs. It shows the ad area only when a network is connected, then starts
 * a Facebook native banner load whose listener writes back into this fragment's ad fields. The
 * clear-all button asks for confirmation and deletes the files that match the open tab. It then
 * detaches and reattaches the fragment so its view and pages are rebuilt.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;
import com.video.videodownload.onlilevideodownloader.MainActivity;
import com.video.videodownload.onlilevideodownloader.R;

import java.io.File;

public class DownloadFragment extends Fragment {
    /**
     * Static and rewritten on every onCreateView; the adapter reads it only when a page is
     * created, so it must be set before the adapter is attached.
     */
    public static String downloadFolder = "";
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adFrame;
    public RelativeLayout addLayout;
    public DownloadPagerAdapter pagerAdapter;
    public ImageView clearAllButton;

    /**
     * FragmentPagerAdapter creates pages lazily through getItem, and each page gets the folder
     * path as it stands at that moment.
     */
    public class DownloadPagerAdapter extends FragmentPagerAdapter {
        public DownloadPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0, the Videos tab, passes 1, and every other position passes 0 to
            // newInstance.
            if (position == 0) {
                return WaStatusFragment.newInstance(downloadFolder, 1);
            }
            return WaStatusFragment.newInstance(downloadFolder, 0);
        }

        @Override
        public int getCount() {
            // Must stay in step with the branches in getItem and getPageTitle, which only tell position 0 from any
            // other.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Videos" : "Image";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_downloade_activity, container, false);
        // Built as external storage root, separator, Downloads directory, "/", app name;
        // deleteDownloadedFiles rebuilds the same folder from a relative path.
        String tempPath = Environment.getExternalStorageDirectory().toString();
        downloadFolder = tempPath + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + requireContext().getString(R.string.app_name);
        
        viewPager = view.findViewById(R.id.viewpgaer);
        tabLayout = view.findViewById(R.id.tablayout);
        clearAllButton = view.findViewById(R.id.clearall);
        pagerAdapter = new DownloadPagerAdapter(getFragmentManager());
        // With only two pages, a limit of 2 keeps both page fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, which the getTabAt(0) and
        // getTabAt(1) calls below rely on.
        tabLayout.setupWithViewPager(viewPager);
        
        addLayout = view.findViewById(R.id.add_lay);
        adFrame = view.findViewById(R.id.frame);
        
        boolean networkAvailable = false;
        // Any exception here, such as a null currentActivity, is caught and leaves
        // networkAvailable false, so the ad area is hidden.
        try {
            ConnectivityManager cm = (ConnectivityManager) MainActivity.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // offline.
            networkAvailable = netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
        } catch (Exception e) {
            String exception = e.getMessage();
        }
        
        if (networkAvailable) {
            addLayout.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.GONE);
        }
        
        nativeAdLayout = view.findViewById(R.id.nativeAd);
        // The listener gets this fragment so it can fill nativeAdLayout or, on error, adFrame;
        // both fields are assigned above, before loadAd starts.
        NativeBannerAd bannerAd = new NativeBannerAd(MainActivity.currentActivity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        bannerAd.setAdListener(new FbBannerAdListener(this, bannerAd));
        bannerAd.loadAd();
        
        // Custom tab views replace the plain titles. Tab 1 starts with the unselected icon and
        // black text, while tab 0 keeps the layout's own defaults as the first selected tab.
        tabLayout.getTabAt(0).setCustomView(R.layout.custom_tab);
        tabLayout.getTabAt(1).setCustomView(R.layout.custom_tab);
        ((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imageselecttab)).setImageResource(R.drawable.unselect);
        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).setText("VIDEO");
        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).setText("IMAGE");
        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).setTextColor(requireContext().getColor(R.color.black));
        
        // Swaps icon and text colour as tabs gain and lose selection; reselecting a tab changes
        // nothing.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ImageView) tab.getCustomView().findViewById(R.id.imageselecttab)).setImageResource(R.drawable.unselect);
                ((TextView) tab.getCustomView().findViewById(R.id.tabtxt)).setTextColor(requireContext().getColor(R.color.black));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ImageView) tab.getCustomView().findViewById(R.id.imageselecttab)).setImageResource(R.drawable.select);
                ((TextView) tab.getCustomView().findViewById(R.id.tabtxt)).setTextColor(requireContext().getColor(R.color.white));
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.currentActivity);
                builder.setMessage("Are you sure you want to all delete?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The folder is passed relative to external storage, and the pager's
                        // current page decides whether videos or other files are removed.
                        deleteDownloadedFiles(DownloadFragment.this, Environment.DIRECTORY_DOWNLOADS + "/" + requireContext().getString(R.string.app_name));
                        // Detaching and reattaching destroys and recreates this fragment's view,
                        // so onCreateView runs again and the pages reload the folder. A null
                        // manager ends in a NullPointerException, since throwing null raises one.
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager == null) throw null;
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.detach(DownloadFragment.this);
                        transaction.attach(DownloadFragment.this);
                        transaction.commit();
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        
        return view;
    }

    /**
     * Deletes entries directly inside external storage + "/" + folderName. On pager page 0 it
     * removes only names ending in ".mp4"; on any other page it removes every name that does not.
     * For example, with page 1 open and files a.mp4 and b.jpg, only b.jpg goes. A toast is shown
     * for each deleted entry rather than once per call.
     */
    public static void deleteDownloadedFiles(DownloadFragment fragment, String folderName) {
        if (fragment == null) throw null;
        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        // A missing folder or a plain file is skipped, since isDirectory is false for both.
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (fragment.viewPager.getCurrentItem() == 0) {
                    if (children[i].endsWith(".mp4")) {
                        new File(file, children[i]).delete();
                        Toast.makeText(MainActivity.currentActivity, "Delete All Video Sucessfully", Toast.LENGTH_SHORT).show();
                    }
                } else if (!children[i].endsWith(".mp4")) {
                    new File(file, children[i]).delete();
                    Toast.makeText(MainActivity.currentActivity, "Delete All Image Sucessfully", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
